/*
 * Gson fills one page of result history; callers read the rows, the offset for the next request,
 * the page size and whether more pages follow.
 */
package com.vallevo.anemocheckmobile.resulthistory.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of test-history-list. start is the offset of the next page, length the page size.
 */
public class ResultHistoryResModel {

    /**
     * Null when the JSON lacks a result key.
     */
    @SerializedName("result")
    @Expose
    private List<ResultHistoryListResModel> result = null;
    @SerializedName("start")
    @Expose
    private int start;
    @SerializedName("length")
    @Expose
    private int length;
    /**
     * False when the key is absent, since the primitive keeps its default.
     */
    @SerializedName("nextPage")
    @Expose
    private boolean nextPage;

    public List<ResultHistoryListResModel> getResult() {
        return result;
    }

    public int getStart() {
        return start;
    }

    public int getLength() {
        return length;
    }

    public boolean getNextPage() {
        return nextPage;
    }
}
