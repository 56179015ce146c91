/*
 * Gson fills the single field from the response's "result" key, and getResult returns that string
 * unchanged, still encrypted.
 */
package com.vallevo.anemocheckmobile.webservice.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response envelope: {"result":"..."}, the encrypted Base64 payload.
 */
public class ServiceResPojo {

    @SerializedName("result")
    @Expose
    private String result;

    public String getResult() {
        return result;
    }
}
