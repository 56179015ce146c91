/*
 * Top-level wrapper for the dashboard response: Gson maps the JSON result object into a
 * DashboardResultModel, which callers read through getResult.
 */
package com.vallevo.anemocheckmobile.landingpage.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DashboardModel {

@SerializedName("result")
@Expose
private DashboardResultModel result;

public DashboardResultModel getResult() {
    return result;
}

public void setResult(DashboardResultModel result) {
    this.result = result;
}

}
