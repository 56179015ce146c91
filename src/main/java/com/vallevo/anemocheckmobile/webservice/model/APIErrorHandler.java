/*
 * Turns a failed API response into an action on screen. The error body is parsed as JSON, and its
 * "result" field is decrypted with AESProjectActivity. The status code then picks the action:
 * clear local data, log out, or show the decrypted server message in a snackbar. A single eager
 * instance is shared through getInstance, and it holds no state, so any activity can call it.
 */
package com.vallevo.anemocheckmobile.webservice.model;

import android.app.Activity;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.encrypt.AESProjectActivity;
import com.vallevo.anemocheckmobile.uiwidgets.CustomSnackbar;
import com.vallevo.anemocheckmobile.utils.Preferences;
import com.vallevo.anemocheckmobile.utils.Utility;

import org.json.JSONException;
import org.json.JSONObject;

public class APIErrorHandler {

    private static final APIErrorHandler ourInstance = new APIErrorHandler();

    public static APIErrorHandler getInstance() {
        return ourInstance;
    }

    private APIErrorHandler() {
    }

    /**
     * Codes not listed here, for example 409, fall through and nothing happens.
     */
    public void errorHandler(Activity mContext, int errorCode, String errorResponse) {
        try {
            // The error body carries an encrypted "result" holding the message
            JSONObject jsonObject = new JSONObject(errorResponse);
            // Decryption runs before the code is checked. A body that is not JSON or has no
            // "result" key therefore goes to the catch for every code, including 400 and 404, and
            // shows the generic message instead of clearing data.
            String decryptData = AESProjectActivity.decryptData(jsonObject.getString("result"));
            // A 400 discards the decrypted message and only clears local data.
            if (errorCode == 400) {
                Utility.clearData(mContext);
            } else if (errorCode == 202) {
                CustomSnackbar.getInstance().showSnackbar(mContext, messageParsing(mContext, decryptData));
            } else if (errorCode == 403) {
                CustomSnackbar.getInstance().showSnackbar(mContext, messageParsing(mContext, decryptData));
            } else if (errorCode == 500) {
                CustomSnackbar.getInstance().showSnackbar(mContext, messageParsing(mContext, decryptData));
            } else if (errorCode == 402) {
                CustomSnackbar.getInstance().showSnackbar(mContext, messageParsing(mContext, decryptData));
            } else if (errorCode == 401) {
                CustomSnackbar.getInstance().showSnackbar(mContext, messageParsing(mContext, decryptData));
            } else if (errorCode == 422) {
                CustomSnackbar.getInstance().showSnackbar(mContext, messageParsing(mContext, decryptData));
            } else if (errorCode == 404) {
                // A stored user token means a session exists, so a full logout runs; with no
                // token, local data is only cleared.
                if (!Preferences.getPrefString(mContext, "userToken").isEmpty()) {
                    Utility.logoutData(mContext);
                } else {
                    Utility.clearData(mContext);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            CustomSnackbar.getInstance().showSnackbar(mContext, mContext.getString(R.string.some_thing_went_wrong));
        }
    }

    /**
     * Reads the decrypted text as JSON and prefers "error_messages" over "message". For example,
     * {"message":"Invalid OTP"} yields "Invalid OTP". If the text is not JSON or has neither key,
     * the localized generic error string is returned.
     */
    private String messageParsing(Activity mContext, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("error_messages")) {
                return jsonObject.getString("error_messages");
            } else if (jsonObject.has("message")) {
                return jsonObject.getString("message");
            }
        } catch (Exception e) {
            return mContext.getString(R.string.some_thing_went_wrong);
        }
        return mContext.getString(R.string.some_thing_went_wrong);
    }
}
