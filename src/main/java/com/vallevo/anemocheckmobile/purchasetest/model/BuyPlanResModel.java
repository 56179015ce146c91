package com.vallevo.anemocheckmobile.purchasetest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of plan: the plans with the active transaction, and the token beside them.
 */
public class BuyPlanResModel {

    @SerializedName("result")
    @Expose
    private BuyPlanResultResModel result;
    @SerializedName("token")
    @Expose
    private String token;

    public BuyPlanResultResModel getResult() {
        return result;
    }

    public String getToken() {
        return token;
    }
}
