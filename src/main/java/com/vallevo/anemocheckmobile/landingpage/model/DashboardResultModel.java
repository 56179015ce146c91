package com.vallevo.anemocheckmobile.landingpage.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The dashboard's "result" object. Its "source" array is read with JSONObject by the callers.
 */
public class DashboardResultModel {

    @SerializedName("dashboardDetails")
    @Expose
    private DashboardDetailsModel dashboardDetails;

    public DashboardDetailsModel getDashboardDetails() {
        return dashboardDetails;
    }
}
