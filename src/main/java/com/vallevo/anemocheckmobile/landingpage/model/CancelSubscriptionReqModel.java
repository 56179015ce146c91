/*
 * Body sent to cancel a subscription; Gson writes the single subscriptionId under that same key.
 */
package com.vallevo.anemocheckmobile.landingpage.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request of cancel-subscription.
 */
public class CancelSubscriptionReqModel {

    @SerializedName("subscriptionId")
    @Expose
    private String subscriptionId;

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }
}
