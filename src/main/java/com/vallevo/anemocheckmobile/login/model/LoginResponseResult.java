/*
 * Gson model for the result part of a login response. It pairs a personal details object with a
 * numeric status code, and @SerializedName maps each field to its JSON key.
 */
package com.vallevo.anemocheckmobile.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponseResult {

    @SerializedName("personalDetails")
    @Expose
    private LoginPersonalDetailsModel personalDetails;
    @SerializedName("statusCode")
    @Expose
    private int statusCode;

    public LoginPersonalDetailsModel getPersonalDetails() {
        return personalDetails;
    }

    public void setPersonalDetails(LoginPersonalDetailsModel personalDetails) {
        this.personalDetails = personalDetails;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Takes a boxed Integer and unboxes it into the int field, so passing null throws
     * NullPointerException.
     */
    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }
}
