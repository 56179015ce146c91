package com.vallevo.anemocheckmobile.purchasehistory.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request of purchase-history: the offset of the page.
 */
public class PurchaseHistoryReqModel {

    @SerializedName("start")
    @Expose
    private int start;

    public void setStart(int start) {
        this.start = start;
    }
}
