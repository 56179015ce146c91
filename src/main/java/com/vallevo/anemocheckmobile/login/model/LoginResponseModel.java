package com.vallevo.anemocheckmobile.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Decrypted answer of login, register, verify-otp, profile and profile-update.
 */
public class LoginResponseModel {

    @SerializedName("result")
    @Expose
    private LoginResponseResult result;

    public LoginResponseResult getResult() {
        return result;
    }
}
