package com.vallevo.anemocheckmobile.payment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of capture_payment: the payment intent and the gift code ("" when no gift was bought).
 */
public class PaymentCaptureResModel {

    @SerializedName("intent")
    @Expose
    private Intent intent;
    @SerializedName("coupon_code")
    @Expose
    private String couponCode;

    public Intent getIntent() {
        return intent;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public static class Intent {

        @SerializedName("client_secret")
        @Expose
        private String clientSecret;

        public String getClientSecret() {
            return clientSecret;
        }
    }
}
