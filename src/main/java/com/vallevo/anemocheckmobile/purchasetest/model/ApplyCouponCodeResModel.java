/*
 * Gson reads the server's text from the key message, and getMessage hands it on unchanged.
 */
package com.vallevo.anemocheckmobile.purchasetest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of apply-coupon-code.
 */
public class ApplyCouponCodeResModel {

    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
