/*
 * Gson-mapped wrapper whose "card" key deserializes into a PaymentMethodCardResModel. It has no
 * logic beyond its getter and setter.
 */
package com.vallevo.anemocheckmobile.payment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentMethodOptionsResModel {

    @SerializedName("card")
    @Expose
    private PaymentMethodCardResModel card;

    public PaymentMethodCardResModel getCard() {
        return card;
    }

    public void setCard(PaymentMethodCardResModel card) {
        this.card = card;
    }
}
