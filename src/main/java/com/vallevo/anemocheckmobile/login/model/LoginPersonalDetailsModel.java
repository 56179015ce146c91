/*
 * Gson fills these read-only fields from the user object. A missing int such as pendingTest or
 * status stays 0, so a missing status reads as unverified; a missing string or object stays null.
 */
package com.vallevo.anemocheckmobile.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's details inside LoginResponseResult. status 0 means the e-mail is not verified yet.
 */
public class LoginPersonalDetailsModel {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("pendingTest")
    @Expose
    private int pendingTest;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("mobileNumber")
    @Expose
    private MobileNumber mobileNumber;
    /**
     * 1 Male, 2 Female, 3 Other.
     */
    @SerializedName("gender")
    @Expose
    private int gender;
    /**
     * The blood group's name, not its id.
     */
    @SerializedName("blood_group")
    @Expose
    private String bloodGroup;

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    public int getPendingTest() {
        return pendingTest;
    }

    public String getEmail() {
        return email;
    }

    public int getStatus() {
        return status;
    }

    public String getDob() {
        return dob;
    }

    public MobileNumber getMobileNumber() {
        return mobileNumber;
    }

    /**
     * Returns 0 when the JSON had no gender, which is none of the three listed values.
     */
    public int getGender() {
        return gender;
    }

    /**
     * The getter name keeps the JSON key's spelling while the field is camel case.
     */
    public String getBlood_group() {
        return bloodGroup;
    }

    /**
     * Mirrors the "mobileNumber" object; the dial code and the number are kept apart as strings.
     */
    public static class MobileNumber {

        /**
         * The dial code, e.g. "+1".
         */
        @SerializedName("countryCodeID")
        @Expose
        private String countryCodeID;
        @SerializedName("number")
        @Expose
        private String number;

        public String getCountryCodeID() {
            return countryCodeID;
        }

        public String getNumber() {
            return number;
        }
    }
}
