/*
 * Gson mapping for the dashboard details returned by the server. Each field is bound to its JSON
 * key by @SerializedName and carries @Expose for Gson builders that honour that annotation. The
 * nested UserLastTest type maps the nested user_last_test object. Getters and setters only read
 * and write the fields, with no checking or conversion.
 */
package com.vallevo.anemocheckmobile.landingpage.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DashboardDetailsModel {

/**
 * Primitive int, so when the JSON has no pendingTest key the field keeps its default of 0 rather
 * than null.
 */
@SerializedName("pendingTest")
@Expose
private int pendingTest;
@SerializedName("token")
@Expose
private String token;
/**
 * The JSON key is snake_case while the field is camelCase; the annotation links the two, so
 * renaming the field does not change the wire format.
 */
@SerializedName("stay_signed")
@Expose
private int staySigned;
@SerializedName("version")
@Expose
private String version;
@SerializedName("shareCouponCode")
@Expose
private String shareCouponCode;
/**
 * Unlike shareCouponCode this is an int, so the JSON must carry a number under this key for
 * parsing to succeed.
 */
@SerializedName("appliedCouponCode")
@Expose
private int appliedCouponCode;
@SerializedName("monthlyPlan")
@Expose
private int monthlyPlan;
@SerializedName("contact_email")
@Expose
private String contactEmail;
@SerializedName("tutorial_video")
@Expose
private String tutorialVideo;
@SerializedName("tutorial_description")
@Expose
private String tutorialDescription;

/**
 * Stays null when the response has no user_last_test key, so callers must check it before reading
 * its fields.
 */
@SerializedName("user_last_test")
@Expose
private UserLastTest userLastTest;

public int getPendingTest() {
    return pendingTest;
}

public void setPendingTest(int pendingTest) {
    this.pendingTest = pendingTest;
}

public String getToken() {
    return token;
}

public void setToken(String token) {
    this.token = token;
}

public int getStaySigned() {
    return staySigned;
}

public void setStaySigned(int staySigned) {
    this.staySigned = staySigned;
}

public String getVersion() {
    return version;
}

public void setVersion(String version) {
    this.version = version;
}


public String getShareCouponCode() {
    return shareCouponCode;
}

public void setShareCouponCode(String shareCouponCode) {
    this.shareCouponCode = shareCouponCode;
}

public int getAppliedCouponCode() {
    return appliedCouponCode;
}

public void setAppliedCouponCode(int appliedCouponCode) {
    this.appliedCouponCode = appliedCouponCode;
}

public int getMonthlyPlan() {
    return monthlyPlan;
}

public void setMonthlyPlan(int monthlyPlan) {
    this.monthlyPlan = monthlyPlan;
}

public String getContactEmail() {
    return contactEmail;
}

public void setContactEmail(String contactEmail) {
    this.contactEmail = contactEmail;
}

public String getTutorialVideo() {
    return tutorialVideo;
}

public void setTutorialVideo(String tutorialVideo) {
    this.tutorialVideo = tutorialVideo;
}

public String getTutorialDescription() {
    return tutorialDescription;
}

public void setTutorialDescription(String tutorialDescription) {
    this.tutorialDescription = tutorialDescription;
}

public UserLastTest getUserLastTest() {
    return userLastTest;
}

public void setUserLastTest(UserLastTest userLastTest) {
    this.userLastTest = userLastTest;
}

/**
 * Declared static so it can be created on its own, without an enclosing DashboardDetailsModel
 * instance.
 */
public static class UserLastTest {


    @SerializedName("tested_date_time")
    @Expose
    private String testedDateTime;
    /**
     * Kept as text, while InputResultReqModel sends the level as a Double, so this value must be
     * parsed before any numeric use.
     */
    @SerializedName("haemoglobin_level")
    @Expose
    private String haemoglobinLevel;

    public String getTestedDateTime() {
        return testedDateTime;
    }

    public void setTestedDateTime(String testedDateTime) {
        this.testedDateTime = testedDateTime;
    }

    public String getHaemoglobinLevel() {
        return haemoglobinLevel;
    }

    public void setHaemoglobinLevel(String haemoglobinLevel) {
        this.haemoglobinLevel = haemoglobinLevel;
    }

}

}
