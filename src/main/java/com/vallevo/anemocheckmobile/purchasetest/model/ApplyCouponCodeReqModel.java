/*
 * Carries the code the user typed, which Gson writes under the JSON key couponCode.
 */
package com.vallevo.anemocheckmobile.purchasetest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request of apply-coupon-code.
 */
public class ApplyCouponCodeReqModel {

    @SerializedName("couponCode")
    @Expose
    private String couponCode;

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }
}
