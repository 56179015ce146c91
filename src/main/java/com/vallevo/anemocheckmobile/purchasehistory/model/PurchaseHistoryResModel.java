/*
 * Gson fills this page of purchase history from JSON: the rows, the offset to send as start on the
 * next request, and whether another page exists.
 */
package com.vallevo.anemocheckmobile.purchasehistory.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of purchase-history. start is the offset of the next page.
 */
public class PurchaseHistoryResModel {

    /**
     * Stays null when the JSON has no result key, so callers get null rather than an empty list.
     */
    @SerializedName("result")
    @Expose
    private List<PurchaseHistoryResultResModel> result = null;
    @SerializedName("start")
    @Expose
    private int start;
    @SerializedName("nextPage")
    @Expose
    private boolean nextPage;

    public List<PurchaseHistoryResultResModel> getResult() {
        return result;
    }

    public int getStart() {
        return start;
    }

    public boolean getNextPage() {
        return nextPage;
    }
}
