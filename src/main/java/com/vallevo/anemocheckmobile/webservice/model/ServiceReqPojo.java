package com.vallevo.anemocheckmobile.webservice.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request envelope: the encrypted payload sent as {"data":"..."}.
 */
public class ServiceReqPojo {

    @SerializedName("data")
    @Expose
    private String data;

    public void setData(String data) {
        this.data = data;
    }
}
