/*
 * Stand-in for the Stripe Android SDK (the billing service cannot be reached here; see README,
 * "Stand-ins"). Only the members the app calls.
 */
package com.stripe.android.model;

import org.json.JSONObject;

/**
 * A billing address, read from the keys line1, line2, postal_code, city, state and country.
 */
public final class Address {

    private final String line1;
    private final String line2;
    private final String postalCode;
    private final String city;
    private final String state;
    private final String country;

    private Address(JSONObject json) {
        line1 = json.optString("line1", null);
        line2 = json.optString("line2", null);
        postalCode = json.optString("postal_code", null);
        city = json.optString("city", null);
        state = json.optString("state", null);
        country = json.optString("country", null);
    }

    public static Address fromJson(JSONObject json) {
        return json == null ? null : new Address(json);
    }
}
