/*
 * Retrofit interface that declares each backend endpoint as a relative path with its HTTP verb.
 * POST calls take a ServiceReqPojo body, which ModelGenerator fills with an encrypted JSON string.
 * Every call returns an RxJava Observable of a Retrofit Response. Because of that wrapper, a
 * non-2xx status still arrives as a normal emission, and the caller must check the code and pass
 * the error body to APIErrorHandler. GET methods take no parameters, so anything they need beyond
 * the path must be added to the request outside these signatures.
 */
package com.vallevo.anemocheckmobile.webservice.interfaces;

import com.vallevo.anemocheckmobile.webservice.model.ServiceReqPojo;
import com.vallevo.anemocheckmobile.webservice.model.ServiceResPojo;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface WebServicesApi {

    /**
     * The body comes from ModelGenerator.getLoginData and holds the encrypted email, password and
     * stay-signed flag.
     */
    @POST("login")
    Observable<Response<ServiceResPojo>> login(@Body ServiceReqPojo loginReqPojo);

    @POST("register")
    Observable<Response<ServiceResPojo>> signUp(@Body ServiceReqPojo signUpReqData);

    @POST("profile-update")
    Observable<Response<ServiceResPojo>> getProfileUpdate(@Body ServiceReqPojo profileUpdateReqData);

    @GET("profile")
    Observable<Response<ServiceResPojo>> getProfileData();

    @GET("dashboard")
    Observable<Response<ServiceResPojo>> getDashboard();

    /**
     * The multipart form has a "data" part built by the caller from the string that
     * ModelGenerator.getAnemiaAlgorithm returns. The second part is unnamed in the annotation, as
     * Retrofit requires for MultipartBody.Part, so the Part object carries its own form name and
     * file body.
     */
    @Multipart
    @POST("anemia-algorithm")
    Observable<Response<ServiceResPojo>> anemiaAlgorithmApi(@Part("data") RequestBody anemiaAlgorithmData, @Part MultipartBody.Part filePart);

    @GET("blood-group")
    Observable<Response<ServiceResPojo>> getBloodTypes();

    @POST("test-history-list")
    Observable<Response<ServiceResPojo>> getTestHistoryList(@Body ServiceReqPojo resultReqData);

    @POST("external-test")
    Observable<Response<ServiceResPojo>> getExternalTest(@Body ServiceReqPojo externalRequest);

    @POST("verify-otp")
    Observable<Response<ServiceResPojo>> verifyOTP(@Body ServiceReqPojo otpRequest);

    @POST("forgot")
    Observable<Response<ServiceResPojo>> forgotPassword(@Body ServiceReqPojo forgotPasswordRequest);

    @GET("resend-otp")
    Observable<Response<ServiceResPojo>> resendOTP();

    @GET("country-code")
    Observable<Response<ServiceResPojo>> getCountries();

    @GET("logout")
    Observable<Response<ServiceResPojo>> getLogoutData();

    @GET("terms-use")
    Observable<Response<ServiceResPojo>> getTermsOfUse();

    @GET("disclaimer")
    Observable<Response<ServiceResPojo>> getDisclaimer();

    @POST("purchase-history")
    Observable<Response<ServiceResPojo>> getPurchaseHistory(@Body ServiceReqPojo purchasedRequestPojo);

    /**
     * Returns a raw ResponseBody instead of ServiceResPojo, so the caller reads and interprets the
     * bytes itself with no JSON conversion.
     */
    @POST("share-test-history")
    Observable<Response<ResponseBody>> shareTestHistory(@Body ServiceReqPojo shareTestRequestPojo);

    @POST("create-customer")
    Observable<Response<ServiceResPojo>> createCustomer(@Body ServiceReqPojo orderDetails);

    @POST("capture_payment")
    Observable<Response<ServiceResPojo>> capturePayment(@Body ServiceReqPojo captureRequestPojo);

    @GET("fetch-monthly-subscription")
    Observable<Response<ServiceResPojo>> getMonthlySubscription();

    @POST("cancel-subscription")
    Observable<Response<ServiceResPojo>> cancelSubscription(@Body ServiceReqPojo unsubscribeRequestPojo);

    @GET("privacy-policy")
    Observable<Response<ServiceResPojo>> getPrivacyPolicy();

    @GET("plan")
    Observable<Response<ServiceResPojo>> getBuyPlanData();

    @POST("apply-coupon-code")
    Observable<Response<ServiceResPojo>> applyCouponCode(@Body ServiceReqPojo applyCouponData);

    @GET("token-status")
    Observable<Response<ServiceResPojo>> getTokenStatus();

    /**
     * Also returns a raw ResponseBody, so the caller can stream the downloaded file's bytes to
     * storage unchanged.
     */
    @GET("files")
    Observable<Response<ResponseBody>> getHaarCascadeFile();

    @GET("update-device-token")
    Observable<Response<ServiceResPojo>> updatePushNotificationToken();
}
