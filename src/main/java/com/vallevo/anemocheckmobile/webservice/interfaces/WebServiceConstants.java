/*
 * Shared string constants for the web-service layer: a base URL and the JSON key names that
 * request builders such as ModelGenerator put into a request body before it is encrypted, so
 * client and server agree on spelling.
 */
package com.vallevo.anemocheckmobile.webservice.interfaces;

public interface WebServiceConstants {
    public static final String BASE_URL = "https://apps.company.example/api/v1/";


    public static final String PASSWORD = "password";
    public static final String EMAIL_ID = "email";
    public static final String AUTHORIZATION = "Authorization";
    public static final String DEVICE_ID = "device_id";
    public static final String DEVICE_TOKEN = "device_token";
    public static final String DEVICE_TYPE = "device_type";
    /**
     * Sent as a string, not a number, so it is serialised with quotes in JSON.
     */
    public static final String DEVICE_TYPE_VALUE = "0";
    public static final String VERSION = "version";
    public static final String STAY_SIGNED_IN = "stay_signed";
    public static final String USER_ID = "user_id";
    public static final String OTP = "otp";
}
