package com.vallevo.anemocheckmobile.landingpage.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of fetch-monthly-subscription; an empty list means no subscription.
 */
public class SubscriptionResModel {

    @SerializedName("result")
    @Expose
    private List<SubscriptionResultResModel> result = null;

    public List<SubscriptionResultResModel> getResult() {
        return result;
    }
}
