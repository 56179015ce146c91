/*
 * Gson maps one entry of the country-code response onto this model; the sign-up screen also builds
 * it from Room rows through the setters to feed its country list adapter.
 */
package com.vallevo.anemocheckmobile.signup.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One country of country-code: its name, dial code (e.g. "+1") and ISO code (e.g. "US").
 */
public class CountryCodeListModel {

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The JSON key is dial_code, while the Room entity keeps the same value as dialCode.
     */
    @SerializedName("dial_code")
    @Expose
    private String dialCode;
    @SerializedName("code")
    @Expose
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDialCode() {
        return dialCode;
    }

    public void setDialCode(String dialCode) {
        this.dialCode = dialCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
