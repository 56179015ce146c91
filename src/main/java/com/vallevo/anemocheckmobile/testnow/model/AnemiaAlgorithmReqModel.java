/*
 * Holds the request body for the anemia algorithm call as write-only strings. A caller fills it
 * through the setters, then Gson turns it into a JSON object whose keys are the @SerializedName
 * values. The class has no getters, so only Gson reads the fields, by reflection.
 */
package com.vallevo.anemocheckmobile.testnow.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request of anemia-algorithm: the mean nail colour, the photo's EXIF values and the location,
 * all as text.
 */
public class AnemiaAlgorithmReqModel {

    /**
     * The red, green and blue channels of the mean nail colour are sent as text, so numeric
     * channel values must be turned into strings before the setters are called.
     */
    @SerializedName("rValue")
    @Expose
    private String rValue;
    @SerializedName("gValue")
    @Expose
    private String gValue;
    @SerializedName("bValue")
    @Expose
    private String bValue;
    @SerializedName("cameraMake")
    @Expose
    private String cameraMake;
    @SerializedName("cameraModel")
    @Expose
    private String cameraModel;
    @SerializedName("fNumber")
    @Expose
    private String fNumber;
    @SerializedName("isoSpeed")
    @Expose
    private String isoSpeed;
    @SerializedName("focalLength")
    @Expose
    private String focalLength;
    @SerializedName("exposureBias")
    @Expose
    private String exposureBias;
    @SerializedName("flash")
    @Expose
    private String flash;
    @SerializedName("additionalBrightness")
    @Expose
    private String additionalBrightness;
    /**
     * Coordinates also go as text, in whatever number format the caller produced when converting
     * them.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("exposureTime")
    @Expose
    private String exposureTime;
    @SerializedName("brightness")
    @Expose
    private String brightness;

    /**
     * A field left unset stays null, and Gson leaves null fields out of the JSON unless it is
     * configured with serializeNulls, so the server may get fewer keys than are declared here.
     */
    public void setrValue(String rValue) {
        this.rValue = rValue;
    }

    public void setgValue(String gValue) {
        this.gValue = gValue;
    }

    public void setbValue(String bValue) {
        this.bValue = bValue;
    }

    public void setCameraMake(String cameraMake) {
        this.cameraMake = cameraMake;
    }

    public void setCameraModel(String cameraModel) {
        this.cameraModel = cameraModel;
    }

    public void setfNumber(String fNumber) {
        this.fNumber = fNumber;
    }

    public void setIsoSpeed(String isoSpeed) {
        this.isoSpeed = isoSpeed;
    }

    public void setFocalLength(String focalLength) {
        this.focalLength = focalLength;
    }

    public void setExposureBias(String exposureBias) {
        this.exposureBias = exposureBias;
    }

    public void setFlash(String flash) {
        this.flash = flash;
    }

    public void setAdditionalBrightness(String additionalBrightness) {
        this.additionalBrightness = additionalBrightness;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setExposureTime(String exposureTime) {
        this.exposureTime = exposureTime;
    }

    public void setBrightness(String brightness) {
        this.brightness = brightness;
    }
}
