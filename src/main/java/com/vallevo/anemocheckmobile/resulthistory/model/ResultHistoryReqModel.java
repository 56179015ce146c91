/*
 * Filter for a result history request, filled through setters and serialized by Gson: a source, a
 * date range, a page offset and the device time zone.
 */
package com.vallevo.anemocheckmobile.resulthistory.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request of test-history-list and share-test-history. Dates are "yyyy-MM-dd"; Gson leaves out
 * null strings.
 */
public class ResultHistoryReqModel {

    @SerializedName("source")
    @Expose
    private String source;
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("endDate")
    @Expose
    private String endDate;
    /**
     * A primitive, so Gson always writes it, as 0 when setStart was never called.
     */
    @SerializedName("start")
    @Expose
    private int start;
    /**
     * It has a setter but no getter, so only Gson reads it.
     */
    @SerializedName("timezone")
    @Expose
    private String timezone;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}
