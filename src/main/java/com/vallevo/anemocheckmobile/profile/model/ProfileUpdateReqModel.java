package com.vallevo.anemocheckmobile.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request of profile-update. gender is boxed, so it is left out when the label matched none.
 */
public class ProfileUpdateReqModel {

    @SerializedName("gender")
    @Expose
    private Integer gender;
    @SerializedName("countryCode")
    @Expose
    private String countryCode;
    @SerializedName("mobileNumber")
    @Expose
    private String mobileNumber;
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("password")
    @Expose
    private String password;
    /**
     * The id of the blood group; 0 when none was picked.
     */
    @SerializedName("blood_group")
    @Expose
    private int bloodGroup;

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setBlood_group(int bloodGroup) {
        this.bloodGroup = bloodGroup;
    }
}
