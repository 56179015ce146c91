/*
 * Holds one anemia test result as a Gson data object: the serialized names map JSON keys onto the
 * private fields, and the plain getters and setters read and replace them with no checks or
 * conversion.
 */
package com.vallevo.anemocheckmobile.testnow.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class will have AnemiaAlgorithmResult java objects and variables
 */
public class AnemiaAlgorithmResultModel {

    /**
     * The JSON keys mix snake_case here with camelCase for the two range-end fields below, so each
     * name must match the payload exactly.
     */
    @SerializedName("tested_date_time")
    @Expose
    private String testedDateTime;

    @SerializedName("haemoglobin")
    @Expose
    private String haemoglobin;

    @SerializedName("token")
    @Expose
    private String token;

    /**
     * Boxed Integer and Double stay null when Gson finds no such key, so callers must check before
     * unboxing.
     */
    @SerializedName("pending_test")
    @Expose
    private Integer pendingTest;

    @SerializedName("range")
    @Expose
    private Double range;

    /**
     * Range ends are kept as text, unlike range, so any numeric comparison needs parsing first.
     */
    @SerializedName("highEndRange")
    @Expose
    private String highEndRange;

    @SerializedName("lowEndRange")
    @Expose
    private String lowEndRange;

    public String getTestedDateTime() {
        return this.testedDateTime;
    }

    public void setTestedDateTime(final String p_testedDateTime) {
        this.testedDateTime = p_testedDateTime;
    }

    public String getHaemoglobin() {
        return this.haemoglobin;
    }

    public void setHaemoglobin(final String p_haemoglobin) {
        this.haemoglobin = p_haemoglobin;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(final String p_token) {
        this.token = p_token;
    }

    public Integer getPendingTest() {
        return this.pendingTest;
    }

    public void setPendingTest(final Integer p_pendingTest) {
        this.pendingTest = p_pendingTest;
    }

    public Double getRange() {
        return this.range;
    }

    public void setRange(final Double p_range) {
        this.range = p_range;
    }

    public String getHighEndRange() {
        return this.highEndRange;
    }

    public void setHighEndRange(final String p_highEndRange) {
        this.highEndRange = p_highEndRange;
    }

    public String getLowEndRange() {
        return this.lowEndRange;
    }

    public void setLowEndRange(final String p_lowEndRange) {
        this.lowEndRange = p_lowEndRange;
    }

}
