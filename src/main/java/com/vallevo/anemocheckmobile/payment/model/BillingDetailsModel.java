/*
 * Mutable holder that the payment form fills through its setters. Each field is written under the
 * key named in its @SerializedName, so zipCode becomes "postal_code" and addressLine1 becomes
 * "line1".
 */
package com.vallevo.anemocheckmobile.payment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Billing address from the payment form. PaymentIntentVM turns it into JSON for Stripe's
 * Address.fromJson, so the keys are the ones that parser reads.
 */
public class BillingDetailsModel {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("line1")
    @Expose
    private String addressLine1;
    @SerializedName("line2")
    @Expose
    private String addressLine2;
    @SerializedName("postal_code")
    @Expose
    private String zipCode;
    @SerializedName("city")
    @Expose
    private String city;
    /**
     * The two-letter ISO code.
     */
    @SerializedName("country")
    @Expose
    private String country;

    public String getName() {
        return name;
    }

    /**
     * Setters store values unchecked; empty strings are kept as given.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    /**
     * Nothing here checks the code, so the caller must supply a two-letter value.
     */
    public void setCountry(String country) {
        this.country = country;
    }
}
