/*
 * Gson-mapped holder for the "request_three_d_secure" value of card payment options. The value is
 * kept as a raw string behind a plain getter and setter.
 */
package com.vallevo.anemocheckmobile.payment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentMethodCardResModel {

    @SerializedName("request_three_d_secure")
    @Expose
    private String requestThreeDSecure;

    public String getRequestThreeDSecure() {
        return requestThreeDSecure;
    }

    public void setRequestThreeDSecure(String requestThreeDSecure) {
        this.requestThreeDSecure = requestThreeDSecure;
    }

}
