/*
 * Request body for submitting one test result: Gson writes these fields under the date_time,
 * haemoglobin_level and source keys.
 */
package com.vallevo.anemocheckmobile.landingpage.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InputResultReqModel {


@SerializedName("date_time")
@Expose
private String dateTime;
/**
 * Boxed Double, so an unset level stays null, and Gson leaves the key out by default instead of
 * sending 0.
 */
@SerializedName("haemoglobin_level")
@Expose
private Double haemoglobinLevel;
@SerializedName("source")
@Expose
private String source;

public String getDateTime() {
    return dateTime;
}

public void setDateTime(String dateTime) {
    this.dateTime = dateTime;
}

public Double getHaemoglobinLevel() {
    return haemoglobinLevel;
}

public void setHaemoglobinLevel(Double haemoglobinLevel) {
    this.haemoglobinLevel = haemoglobinLevel;
}


public String getSource() {
    return source;
}

public void setSource(String source) {
    this.source = source;
}

}
