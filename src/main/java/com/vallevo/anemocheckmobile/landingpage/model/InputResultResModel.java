/*
 * Gson reads the reply's nested message and the token; any field missing from the JSON stays null.
 */
package com.vallevo.anemocheckmobile.landingpage.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of external-test: a message under "result" and the token beside it.
 */
public class InputResultResModel {

    @SerializedName("result")
    @Expose
    private Result result;
    @SerializedName("token")
    @Expose
    private String token;

    public Result getResult() {
        return result;
    }

    public String getToken() {
        return token;
    }

    /**
     * Mirrors the object under "result". It is static so Gson can build it without an outer
     * instance.
     */
    public static class Result {

        @SerializedName("message")
        @Expose
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
