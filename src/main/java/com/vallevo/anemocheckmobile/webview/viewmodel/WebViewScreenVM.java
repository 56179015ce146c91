/*
 * Fetches one of three text documents (disclaimer, terms of service or privacy policy), chosen by
 * an identifier string, from the web service and shows its HTML in the binding's WebView. The
 * constructor stores the activity, binding and identifier, then starts the request when the
 * identifier is not empty. The request runs on an IO thread and its result is handled on the main
 * thread, where the progress bar is dismissed and the body is decrypted, parsed and loaded. The
 * same identifier later decides what the bottom button does: the disclaimer opens the sign-up
 * screen, and the other two close the activity.
 */
package com.vallevo.anemocheckmobile.webview.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.databinding.DisclaimerLayoutBinding;
import com.vallevo.anemocheckmobile.encrypt.AESProjectActivity;
import com.vallevo.anemocheckmobile.signup.activity.SignUpScreenActivity;
import com.vallevo.anemocheckmobile.uiwidgets.CustomSnackbar;
import com.vallevo.anemocheckmobile.uiwidgets.ShowProgressBar;
import com.vallevo.anemocheckmobile.utils.Utility;
import com.vallevo.anemocheckmobile.webservice.config.APIConfiguration;
import com.vallevo.anemocheckmobile.webservice.interfaces.WebServicesApi;
import com.vallevo.anemocheckmobile.webservice.model.APIErrorHandler;
import com.vallevo.anemocheckmobile.webservice.model.ServiceResPojo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

public class WebViewScreenVM {
    private Activity activity;
    private DisclaimerLayoutBinding disclaimerLayoutBinding;
    private String identifierStr;
    private ShowProgressBar showProgressBar;
    /**
     * identifierStr is kept so onClickToRegister can switch on it after loading; when
     * Utility.isEmptyString reports it empty, no request is made and the WebView stays blank.
     */
    public WebViewScreenVM(Activity activity, DisclaimerLayoutBinding disclaimerLayoutBinding, String identifierStr) {
        this.disclaimerLayoutBinding = disclaimerLayoutBinding;
        this.activity = activity;
        this.identifierStr = identifierStr;
        showProgressBar = new ShowProgressBar();
        if(!Utility.isEmptyString(identifierStr)) {
            getData(identifierStr);
        }
    }
    /**
     * call web service to get data
     *
     * @param identifier to get data with type of identification
     */
    private void getData(String identifier) {
        // When the network is unreachable only a snackbar is shown, and the progress bar is never
        // opened, so there is nothing to dismiss.
        if (Utility.InternetReachability.getInstance().isReachable()) {
            showProgressBar.showProgressBar(activity);
            // The service is built with the device id from Utility.getUniqueId(activity).
            WebServicesApi webServiceAPI = APIConfiguration.createService(WebServicesApi.class, Utility.getUniqueId(activity));
            Observable<Response<ServiceResPojo>> observable = null;
            // Each case sets the button label and picks the endpoint. The disclaimer gets "agree"
            // because pressing it goes on to sign-up; the other two get "back" because pressing it
            // just finishes the activity.
            switch (identifier) {
                case "disclaimer":
                    disclaimerLayoutBinding.agreeBtn.setText(activity.getResources().getString(R.string.agree));
                    observable = webServiceAPI.getDisclaimer();
                    break;
                case "termsOfService":
                    disclaimerLayoutBinding.agreeBtn.setText(activity.getResources().getString(R.string.back));
                    observable = webServiceAPI.getTermsOfUse();
                    break;
                case "privacyPolicy":
                    disclaimerLayoutBinding.agreeBtn.setText(activity.getResources().getString(R.string.back));
                    observable = webServiceAPI.getPrivacyPolicy();
                    break;
            }
            // Network work runs on the IO scheduler, and results are observed on the main thread
            // so the WebView and button are touched from the UI thread.
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // The progress bar is dismissed before the status is checked, so it hides
                        // for every HTTP outcome; the throwable branch dismisses it too.
                        showProgressBar.dismissProgressBar();
                        if (response.isSuccessful()) {
                            Log.i("Response", "Response" + response.body());
                            try {
                                //Decrypt data
                                String decryptString = AESProjectActivity.decryptData(response.body().getResult());
                                Log.i("Decrypt Response", "Decrypt Response" + decryptString);
                                JSONObject mainObject = new JSONObject(decryptString);
                                JSONObject jsonObject = mainObject.getJSONObject("result");
                                String contentText = jsonObject.getString("content_text");
                                // The cache is disabled and cleared so each opening shows the
                                // freshly fetched text rather than an earlier copy.
                                disclaimerLayoutBinding
                                        .disclaimerWv
                                        .getSettings()
                                        .setAppCacheEnabled(false);

                                disclaimerLayoutBinding.disclaimerWv.clearCache(true);
                                // With this client, links clicked in the document open inside this
                                // WebView.
                                disclaimerLayoutBinding.disclaimerWv.setWebViewClient(new CustomWebViewClient());
                                disclaimerLayoutBinding.disclaimerWv.getSettings().setJavaScriptEnabled(true);
                                // The content is loaded as UTF-8 HTML with an empty base URL and
                                // an empty history URL.
                                disclaimerLayoutBinding.disclaimerWv.loadDataWithBaseURL("", contentText, "text/html; charset=utf-8", "UTF-8", "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // For a non-2xx response, the status code and the raw error body text
                            // go to APIErrorHandler. A null body makes requireNonNull throw a
                            // NullPointerException, which the IOException catch does not handle.
                            int status = response.code();
                            try {
                                APIErrorHandler apiErrorHandler = APIErrorHandler.getInstance();
                                ResponseBody errorBody = response.errorBody();
                                Objects.requireNonNull(errorBody);
                                apiErrorHandler.errorHandler(activity, status, errorBody.string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }, throwable -> {
                        // Network and other failures end here: the progress bar is hidden and a
                        // generic snackbar is shown.
                        showProgressBar.dismissProgressBar();
                        CustomSnackbar.getInstance().showSnackbar(activity, activity.getString(R.string.some_thing_went_wrong));
                    });
        } else {
            CustomSnackbar.getInstance().showSnackbar(activity, activity.getString(R.string.no_internet));
        }
    }
    /**
     * bind to onClick
     * @param view to perform click
     */
    public void onClickToRegister(View view) {
            // The identifier from the constructor is reused here; a value matching no case makes
            // the click do nothing.
            switch (identifierStr) {
                case "disclaimer":
                    callRegistrationScreen();
                    break;
                case "termsOfService":
                    activity.finish();
                    break;
                case "privacyPolicy":
                    activity.finish();
                    break;
        }
    }
    /**
     * open Sign Up screen
     */
    private void callRegistrationScreen(){
        // Sign-up is started and then this activity is finished, so pressing back from sign-up
        // does not return to the disclaimer.
        Intent registrationScreenIntent = new Intent(activity, SignUpScreenActivity.class);
        activity.startActivity(registrationScreenIntent);
        activity.finish();
    }
    /**
     * Custom web client for webview
     */
    private static class CustomWebViewClient extends WebViewClient {
        /**
         * On clicking link of disclaimer
         *
         * @param view to perform action
         * @param url  to get data from urls
         * @return true
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every clicked URL is loaded in the same view, and returning true tells the WebView
            // the click has been handled, so it does not load the URL itself.
            view.loadUrl(url);
            return true;
        }
    }
}
