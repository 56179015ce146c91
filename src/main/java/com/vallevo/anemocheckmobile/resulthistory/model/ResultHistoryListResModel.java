/*
 * Holds one past test result as returned by the server. Gson fills the fields by the JSON keys
 * named in @SerializedName, and the adapter reads them to fill a row. @Expose matters only when
 * Gson is built to skip fields without it.
 */
package com.vallevo.anemocheckmobile.resulthistory.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultHistoryListResModel {

    @SerializedName("highEndRange")
    @Expose
    private String highEndRange;
    /**
     * The adapter reads this as text: the value "0" makes it display lowEndRange in place of
     * haemoglobinLevel.
     */
    @SerializedName("range")
    @Expose
    private String range;
    @SerializedName("source")
    @Expose
    private String source;
    /**
     * Primitive int, so a missing test_id leaves it at 0. A missing string key leaves its field
     * null.
     */
    @SerializedName("test_id")
    @Expose
    private int testId;
    @SerializedName("haemoglobin_level")
    @Expose
    private String haemoglobinLevel;
    @SerializedName("tested_date")
    @Expose
    private String testedDate;
    @SerializedName("tested_time")
    @Expose
    private String testedTime;
    @SerializedName("lowEndRange")
    @Expose
    private String lowEndRange;

    public int getTestId() {
        return testId;
    }

    public void setTestId(int testId) {
        this.testId = testId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getHaemoglobinLevel() {
        return haemoglobinLevel;
    }

    public void setHaemoglobinLevel(String haemoglobinLevel) {
        this.haemoglobinLevel = haemoglobinLevel;
    }

    public String getTestedDate() {
        return testedDate;
    }

    public void setTestedDate(String testedDate) {
        this.testedDate = testedDate;
    }

    public String getTestedTime() {
        return testedTime;
    }

    public void setTestedTime(String testedTime) {
        this.testedTime = testedTime;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getHighEndRange() {
        return highEndRange;
    }

    public void setHighEndRange(String highEndRange) {
        this.highEndRange = highEndRange;
    }

    public String getLowEndRange() {
        return lowEndRange;
    }

    public void setLowEndRange(String lowEndRange) {
        this.lowEndRange = lowEndRange;
    }
}
