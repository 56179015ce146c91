/*
 * Loads the signed-in user's monthly subscription and lets them cancel it, driving a data-bound
 * subscription screen. The constructor starts the fetch at once; the decrypted plans go into a
 * shared list, and loadData() renders the first entry or an empty state. A tap on unsubscribe
 * sends that first entry's id to the cancel endpoint. On success, the list is cleared and
 * loadData() runs again. Both requests use the same progress dialog, offline snackbar and
 * error-handler path, and both need the context to be an Activity.
 */
package com.vallevo.anemocheckmobile.landingpage.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.databinding.SubscriptionLayoutBinding;
import com.vallevo.anemocheckmobile.encrypt.AESProjectActivity;
import com.vallevo.anemocheckmobile.landingpage.model.CancelSubscriptionReqModel;
import com.vallevo.anemocheckmobile.landingpage.model.CancelSubscriptionResModel;
import com.vallevo.anemocheckmobile.landingpage.model.SubscriptionResModel;
import com.vallevo.anemocheckmobile.landingpage.model.SubscriptionResultResModel;
import com.vallevo.anemocheckmobile.uiwidgets.CustomSnackbar;
import com.vallevo.anemocheckmobile.uiwidgets.ShowProgressBar;
import com.vallevo.anemocheckmobile.utils.Preferences;
import com.vallevo.anemocheckmobile.utils.Utility;
import com.vallevo.anemocheckmobile.webservice.config.APIConfiguration;
import com.vallevo.anemocheckmobile.webservice.interfaces.WebServicesApi;
import com.vallevo.anemocheckmobile.webservice.model.APIErrorHandler;
import com.vallevo.anemocheckmobile.webservice.model.ModelGenerator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SubscriptionFragmentVM {
    private SubscriptionLayoutBinding subscriptionLayoutBinding;
    private Context context;
    /**
     * Filled only by the fetch and emptied only after a successful cancel. Its first element is
     * the one plan shown and the one cancelled.
     */
    private List<SubscriptionResultResModel> subscriptionResultResModels;
    private ShowProgressBar showProgressBar;

    public SubscriptionFragmentVM(Context context, SubscriptionLayoutBinding subscriptionLayoutBinding) {
        this.subscriptionLayoutBinding = subscriptionLayoutBinding;
        this.context = context;
        subscriptionResultResModels = new ArrayList<>();
        showProgressBar = new ShowProgressBar();
        // The request fires during construction, so the binding passed in must already be
        // inflated.
        getMonthlySubscription();
    }

    private void getMonthlySubscription() {
        // When the device is offline, no request is made and only a snackbar is shown.
        if (Utility.InternetReachability.getInstance().isReachable()) {
            showProgressBar.showProgressBar(context);
            // The service carries the device's unique id and the stored user token. Work runs on
            // the io scheduler and the result comes back on the main thread, which the view
            // updates below need.
            APIConfiguration.createService(WebServicesApi.class, Utility.getUniqueId(context),
                    Preferences.getPrefString(context, "userToken"))
                    .getMonthlySubscription()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(serviceResPojoResponse -> {
                        // The dialog is dismissed before the branch, so it closes on both success
                        // and HTTP error.
                        showProgressBar.dismissProgressBar();
                        if (serviceResPojoResponse.isSuccessful()) {
                            try {
                                // The response's result field is an encrypted string, which is
                                // decrypted and then parsed as JSON.
                                String decryptData = AESProjectActivity.decryptData(serviceResPojoResponse.body().getResult());
                                SubscriptionResModel subscriptionResModel = new Gson().fromJson(decryptData, SubscriptionResModel.class);
                                // addAll appends, but this method is called only from the
                                // constructor, so the list is empty beforehand.
                                subscriptionResultResModels.addAll(subscriptionResModel.getResult());
                                loadData();
                            } catch (Exception e) {
                                // A decrypt or parse failure is only logged; loadData is not
                                // reached, so the views keep their layout state.
                                e.printStackTrace();
                            }
                        } else {
                            int code = serviceResPojoResponse.code();
                            try {
                                // Non-2xx responses pass the status code and the raw error body to
                                // the shared handler; the cast means the context must be an
                                // Activity.
                                APIErrorHandler.getInstance().errorHandler((Activity) context, code, Objects.requireNonNull(serviceResPojoResponse.errorBody()).string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }, throwable -> {
                        showProgressBar.dismissProgressBar();
                        // Network or transport failures reach here rather than the response
                        // branch.
                        CustomSnackbar.getInstance().showSnackbar((Activity) context, context.getString(R.string.some_thing_went_wrong));
                    });
        } else {
            CustomSnackbar.getInstance().showSnackbar((Activity) context, context.getString(R.string.no_internet));
        }
    }

    private void loadData() {
        // An empty list hides the plan card and the unsubscribe button, so a cancel cannot be sent
        // again with nothing loaded.
        if (subscriptionResultResModels.size() == 0) {
            subscriptionLayoutBinding.emptyResultTv.setVisibility(View.VISIBLE);
            subscriptionLayoutBinding.unsubscribeBtn.setVisibility(View.GONE);
            subscriptionLayoutBinding.planMCV.setVisibility(View.GONE);
        } else {
            // The label changes only when the flag is 1; for any other value the text keeps
            // whatever it already shows.
            if (subscriptionResultResModels.get(0).getAutoRenewal() == 1) {
                subscriptionLayoutBinding.autoRenewalStatusTv.setText("Auto-Renewal");
            }
            subscriptionLayoutBinding.packAmountTv.setText(subscriptionResultResModels.get(0).getPlanPrice());
            subscriptionLayoutBinding.tagTv.setText(subscriptionResultResModels.get(0).getPlanName());
            subscriptionLayoutBinding.packDescTv.setText(subscriptionResultResModels.get(0).getPlanDescription());
            subscriptionLayoutBinding.packValidityStatusTv.setText(subscriptionResultResModels.get(0).getPlanValidity());
            subscriptionLayoutBinding.planMCV.setVisibility(View.VISIBLE);
            subscriptionLayoutBinding.unsubscribeBtn.setVisibility(View.VISIBLE);
            subscriptionLayoutBinding.emptyResultTv.setVisibility(View.GONE);
        }
    }

    public void onClickUnsubscribe(View view) {
        // A tap before the plans load, or after a cancel, sends nothing.
        if (subscriptionResultResModels != null && subscriptionResultResModels.size() > 0) {
            CancelSubscriptionReqModel cancelSubscriptionReqModel = new CancelSubscriptionReqModel();
            cancelSubscriptionReqModel.setSubscriptionId(subscriptionResultResModels.get(0).getSubscriptionId());
            // The id is serialized to JSON, and ModelGenerator turns that string into the request
            // body.
            unSubscribeData(new Gson().toJson(cancelSubscriptionReqModel));
        }
    }

    /**
     * Follows the same connectivity check, threading and error handling as the fetch.
     */
    private void unSubscribeData(String dataString) {
        if (Utility.InternetReachability.getInstance().isReachable()) {
            showProgressBar.showProgressBar(context);
            APIConfiguration.createService(WebServicesApi.class, Utility.getUniqueId(context),
                    Preferences.getPrefString(context, "userToken"))
                    .cancelSubscription(ModelGenerator.getUnSubscribeData(dataString))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(serviceResPojoResponse -> {
                        showProgressBar.dismissProgressBar();
                        if (serviceResPojoResponse.isSuccessful()) {
                            try {
                                String decryptData = AESProjectActivity.decryptData(serviceResPojoResponse.body().getResult());
                                CancelSubscriptionResModel cancelSubscriptionResModel = new Gson().fromJson(decryptData, CancelSubscriptionResModel.class);
                                // The server's message is shown as a long toast.
                                Toast.makeText(context, cancelSubscriptionResModel.getMessage(), Toast.LENGTH_LONG).show();
                                // Clearing the list and re-rendering switches the screen to its
                                // empty state and hides the unsubscribe button.
                                subscriptionResultResModels.clear();
                                loadData();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            int code = serviceResPojoResponse.code();
                            try {
                                APIErrorHandler.getInstance().errorHandler((Activity) context, code, Objects.requireNonNull(serviceResPojoResponse.errorBody()).string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }, throwable -> {
                        showProgressBar.dismissProgressBar();
                        CustomSnackbar.getInstance().showSnackbar((Activity) context, context.getString(R.string.some_thing_went_wrong));
                    });
        } else {
            CustomSnackbar.getInstance().showSnackbar((Activity) context, context.getString(R.string.no_internet));
        }
    }
}
