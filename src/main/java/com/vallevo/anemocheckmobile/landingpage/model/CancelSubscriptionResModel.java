/*
 * Gson fills message from the server's reply; there is no setter.
 */
package com.vallevo.anemocheckmobile.landingpage.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of cancel-subscription.
 */
public class CancelSubscriptionResModel {

    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
