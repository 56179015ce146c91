/*
 * Holds the parsed country-list response. Gson fills `statusCode` and `countrylist` from the JSON
 * keys named in @SerializedName, and `countrylist` stays null when that key is absent.
 */
package com.vallevo.anemocheckmobile.signup.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountryCodeModel {

    @SerializedName("statusCode")
    @Expose
    private int statusCode;
    @SerializedName("countrylist")
    @Expose
    private List<CountryCodeListModel> countrylist = null;

    public List<CountryCodeListModel> getCountrylist() {
        return countrylist;
    }

    public void setCountrylist(List<CountryCodeListModel> countrylist) {
        this.countrylist = countrylist;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

}
