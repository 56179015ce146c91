/*
 * Builds request payloads for WebServicesApi by encrypting JSON with
 * AESProjectActivity.EncryptData. There are three patterns. Login, OTP and forgot-password build a
 * new JSONObject from typed arguments under the key names in WebServiceConstants. Most other
 * builders parse a JSON string from the caller and re-serialise it, which checks that it is JSON
 * before encrypting. The payment builders and getAnemiaAlgorithm encrypt the string exactly as
 * given. Each builder except getAnemiaAlgorithm wraps the ciphertext in a new ServiceReqPojo
 * through setData.
 */
package com.vallevo.anemocheckmobile.webservice.model;

import com.vallevo.anemocheckmobile.encrypt.AESProjectActivity;

import org.json.JSONException;
import org.json.JSONObject;

import static com.vallevo.anemocheckmobile.webservice.interfaces.WebServiceConstants.EMAIL_ID;
import static com.vallevo.anemocheckmobile.webservice.interfaces.WebServiceConstants.OTP;
import static com.vallevo.anemocheckmobile.webservice.interfaces.WebServiceConstants.PASSWORD;
import static com.vallevo.anemocheckmobile.webservice.interfaces.WebServiceConstants.STAY_SIGNED_IN;

public class ModelGenerator {

    /**
     * staySigned is stored as a JSON number, not a boolean, so the server receives a value such as
     * 1 or 0 as passed.
     */
    public static ServiceReqPojo getLoginData(String strEmail, String strPassword, int staySigned) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(EMAIL_ID, strEmail);
            jsonObject.put(PASSWORD, strPassword);
            jsonObject.put(STAY_SIGNED_IN, staySigned);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceReqPojo serviceReqPojo = new ServiceReqPojo();
        serviceReqPojo.setData(AESProjectActivity.EncryptData(jsonObject.toString()));
        return serviceReqPojo;
    }

    /**
     * If signUpParams is not valid JSON, the exception is caught and setData is never called, so
     * the returned request carries no encrypted data.
     */
    public static ServiceReqPojo getSignUpData(String signUpParams) {
        ServiceReqPojo serviceReqPojo = new ServiceReqPojo();
        try {
            // Parsing then calling toString gives the compact JSON form, so whitespace in the
            // caller's string is not part of the encrypted text.
            JSONObject jsonObject = new JSONObject(signUpParams);
            serviceReqPojo.setData(AESProjectActivity.EncryptData(jsonObject.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return serviceReqPojo;
    }

    public static ServiceReqPojo getProfileUpdateData(String updateProfileParams) {
        ServiceReqPojo serviceReqPojo = new ServiceReqPojo();
        try {
            JSONObject jsonObject = new JSONObject(updateProfileParams);
            serviceReqPojo.setData(AESProjectActivity.EncryptData(jsonObject.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return serviceReqPojo;
    }

    /**
     * The OTP is kept as a string, so leading zeros such as "0123" survive.
     */
    public static ServiceReqPojo verifyOtpData(String otpCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(OTP, otpCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceReqPojo serviceReqPojo = new ServiceReqPojo();
        serviceReqPojo.setData(AESProjectActivity.EncryptData(jsonObject.toString()));
        return serviceReqPojo;
    }

    public static ServiceReqPojo getForgotPasswordData(String email) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(EMAIL_ID, email);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceReqPojo serviceReqPojo = new ServiceReqPojo();
        serviceReqPojo.setData(AESProjectActivity.EncryptData(jsonObject.toString()));
        return serviceReqPojo;
    }

    /**
     * Returns the ciphertext as a plain String rather than a ServiceReqPojo, because the multipart
     * endpoint takes it as a separate "data" RequestBody that the caller builds.
     */
    public static String getAnemiaAlgorithm(String anemiaParams) {
        return AESProjectActivity.EncryptData(anemiaParams);
    }

    /**
     * Same parse-then-encrypt flow as getSignUpData; an unparsable string yields a request without
     * data.
     */
    public static ServiceReqPojo getResultHistoryData(String resultParams) {
        ServiceReqPojo serviceReqPojo = new ServiceReqPojo();
        try {
            JSONObject jsonObject = new JSONObject(resultParams);
            serviceReqPojo.setData(AESProjectActivity.EncryptData(jsonObject.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return serviceReqPojo;
    }

    public static ServiceReqPojo saveInputResultData(String externalResultParams){
        ServiceReqPojo serviceReqPojo = new ServiceReqPojo();
        try {
            JSONObject jsonObject = new JSONObject(externalResultParams);
            serviceReqPojo.setData(AESProjectActivity.EncryptData(jsonObject.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return serviceReqPojo;
    }

    public static ServiceReqPojo getShareTestResult(String shareTestParams){
        ServiceReqPojo serviceReqPojo = new ServiceReqPojo();
        try {
            JSONObject jsonObject = new JSONObject(shareTestParams);
            serviceReqPojo.setData(AESProjectActivity.EncryptData(jsonObject.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return serviceReqPojo;
    }

    public static ServiceReqPojo getPurchaseHistoryData(String purchasedParams) {
        ServiceReqPojo serviceReqPojo = new ServiceReqPojo();
        try {
            JSONObject jsonObject = new JSONObject(purchasedParams);
            serviceReqPojo.setData(AESProjectActivity.EncryptData(jsonObject.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return serviceReqPojo;
    }

    public static ServiceReqPojo getUnSubscribeData(String unsubscribedParams) {
        ServiceReqPojo serviceReqPojo = new ServiceReqPojo();
        try {
            JSONObject jsonObject = new JSONObject(unsubscribedParams);
            serviceReqPojo.setData(AESProjectActivity.EncryptData(jsonObject.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return serviceReqPojo;
    }

    public static ServiceReqPojo getApplyCouponData(String applyCouponParams) {
        ServiceReqPojo serviceReqPojo = new ServiceReqPojo();
        try {
            JSONObject jsonObject = new JSONObject(applyCouponParams);
            serviceReqPojo.setData(AESProjectActivity.EncryptData(jsonObject.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return serviceReqPojo;
    }

    /**
     * No JSON parse happens here, so any string, even non-JSON, is encrypted as-is and no parse
     * failure can leave the data empty.
     */
    public static ServiceReqPojo capturePaymentData(String captureParams) {
        ServiceReqPojo serviceReqPojo = new ServiceReqPojo();
        serviceReqPojo.setData(AESProjectActivity.EncryptData(captureParams));
        return serviceReqPojo;
    }

    /**
     * Encrypts the caller's string unchanged, the same as capturePaymentData.
     */
    public static ServiceReqPojo paymentCreateCustomerData(String dataToEncrypt) {
        ServiceReqPojo serviceReqPojo = new ServiceReqPojo();
        serviceReqPojo.setData(AESProjectActivity.EncryptData(dataToEncrypt));
        return serviceReqPojo;
    }

}
