/*
 * Shows one of three static text pages (terms of service, privacy policy or disclaimer), chosen by
 * a string key, in a WebView. The constructor takes the key and starts the fetch unless the key is
 * empty. getData picks the matching endpoint, decrypts the response and loads the extracted HTML
 * into the bound WebView. A nested client keeps followed links in the same view, and the back
 * handler closes the hosting activity.
 */
package com.vallevo.anemocheckmobile.landingpage.viewmodel;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.databinding.WebViewFragmentLayoutBinding;
import com.vallevo.anemocheckmobile.encrypt.AESProjectActivity;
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

import org.json.JSONObject;

import retrofit2.Response;

public class WebViewFragmentVM {
    private WebViewFragmentLayoutBinding webViewFragmentLayoutBinding;
    private Activity activity;
    private ShowProgressBar showProgressBar;

    /**
     * With an empty content key, nothing is fetched and the WebView stays blank.
     */
    public WebViewFragmentVM(Activity activity, WebViewFragmentLayoutBinding webViewFragmentLayoutBinding, String content) {
        this.webViewFragmentLayoutBinding = webViewFragmentLayoutBinding;
        this.activity = activity;
        showProgressBar = new ShowProgressBar();
        if(!Utility.isEmptyString(content)) {
            getData(content);
        }
    }

    public void onClickBack(View view) {
        // Back closes the whole hosting activity, not just the fragment.
        activity.finish();
    }

    private void getData(String content) {
        if(Utility.InternetReachability.getInstance().isReachable()) {
            showProgressBar.showProgressBar(activity);
            Observable<Response<ServiceResPojo>> serviceObservable = null;
            // This service is built with only the device's unique id and no user token.
            WebServicesApi apiService = APIConfiguration.createService(WebServicesApi.class, Utility.getUniqueId(activity));
            // Each of the three keys picks its own endpoint; all three return the same response
            // type, so one subscriber handles them.
            switch (content) {
                case "termsOfService":
                    serviceObservable = apiService.getTermsOfUse();
                    break;
                case "privacyPolicy":
                    serviceObservable = apiService.getPrivacyPolicy();
                    break;
                case "disclaimer":
                    serviceObservable = apiService.getDisclaimer();
                    break;
            }
            // The request runs on the io scheduler, and the result comes back on the main thread,
            // where the WebView must be touched.
            serviceObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(serviceResPojoResponse -> {
                        showProgressBar.dismissProgressBar();
                        if (serviceResPojoResponse.isSuccessful()) {
                            try {
                                String decryptData = AESProjectActivity.decryptData(serviceResPojoResponse.body().getResult());
                                // The decrypted payload must have the form
                                // {"result":{"content_text":...}}. A missing key throws
                                // JSONException, which is caught below: the page stays blank and a
                                // snackbar tells of the failure.
                                JSONObject object = new JSONObject(decryptData);
                                String contentText = object.getJSONObject("result").getString("content_text");
                                // App cache is turned off and the existing cache cleared, so the
                                // page renders from the HTML just fetched.
                                webViewFragmentLayoutBinding.webView.getSettings().setAppCacheEnabled(false);
                                webViewFragmentLayoutBinding.webView.clearCache(true);
                                // The custom client is set before loading, so any link followed
                                // from this page stays in the view.
                                webViewFragmentLayoutBinding.webView.setWebViewClient(new CustomWebViewClient());
                                webViewFragmentLayoutBinding.webView.getSettings().setJavaScriptEnabled(true);
                                // The HTML comes from the string itself with an empty base URL,
                                // and is read as UTF-8.
                                webViewFragmentLayoutBinding.webView.loadDataWithBaseURL("", contentText, "text/html; charset=utf-8", "UTF-8", "");
                            } catch (Exception e) {
                                e.printStackTrace();
                                CustomSnackbar.getInstance().showSnackbar(activity, activity.getString(R.string.some_thing_went_wrong));
                            }
                        } else {
                            int code = serviceResPojoResponse.code();
                            try {
                                // Non-2xx responses pass the status code and the raw error body to
                                // the shared handler.
                                APIErrorHandler.getInstance().errorHandler(activity, code, Objects.requireNonNull(serviceResPojoResponse.errorBody()).string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }, throwable -> {
                        showProgressBar.dismissProgressBar();
                        // Network or transport failures close the dialog and show the generic
                        // error snackbar.
                        CustomSnackbar.getInstance().showSnackbar(activity, activity.getString(R.string.some_thing_went_wrong));
                    });
        } else {
            CustomSnackbar.getInstance().showSnackbar(activity, activity.getString(R.string.no_internet));
        }

    }

    // Opens followed links inside the same WebView.
    private static class CustomWebViewClient extends WebViewClient {
        /**
         * Loading the URL here and returning true tells the WebView the app handled the
         * navigation, so the link opens in this same view.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

}
