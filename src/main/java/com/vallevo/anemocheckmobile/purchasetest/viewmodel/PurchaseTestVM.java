/*
 * Drives the purchase-test screen. On construction it sets up the plan list, disables the coupon
 * button and requests the plan data. Each response body is decrypted with
 * AESProjectActivity.decryptData and parsed with Gson. The result fills the active-plan labels,
 * the shared plan list and the coupon row's visibility, and the returned token replaces the stored
 * userToken that later requests send. A text watcher enables the coupon button only at 9 or 12
 * characters; applying a coupon posts it, then fetches the plan data again. Clicking a plan row
 * opens the payment screen with that plan's details as intent extras.
 */
package com.vallevo.anemocheckmobile.purchasetest.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.databinding.PurchaseTestLayoutBinding;
import com.vallevo.anemocheckmobile.encrypt.AESProjectActivity;
import com.vallevo.anemocheckmobile.payment.activity.PaymentIntentActivity;
import com.vallevo.anemocheckmobile.purchasehistory.activity.PurchaseHistoryActivity;
import com.vallevo.anemocheckmobile.purchasetest.adapter.PurchaseTestListAdapter;
import com.vallevo.anemocheckmobile.purchasetest.model.ApplyCouponCodeReqModel;
import com.vallevo.anemocheckmobile.purchasetest.model.ApplyCouponCodeResModel;
import com.vallevo.anemocheckmobile.purchasetest.model.BuyPlanListResModel;
import com.vallevo.anemocheckmobile.purchasetest.model.BuyPlanResModel;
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

/**
 * Registered as the adapter's click listener in initViews, so every row click arrives at
 * onItemClick.
 */
public class PurchaseTestVM implements PurchaseTestListAdapter.ItemClickListener {

    private PurchaseTestLayoutBinding purchaseTestLayoutBinding;
    private Activity activity;
    private PurchaseTestListAdapter purchaseTestListAdapter;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private List<BuyPlanListResModel> buyPlanListResModels;
    /**
     * One progress bar is shared by both requests; each success and error callback dismisses it.
     */
    private ShowProgressBar showProgressBar;

    /**
     * Construction starts a network request at once via initViews, so the binding's views must
     * already exist.
     */
    public PurchaseTestVM(Activity activity, PurchaseTestLayoutBinding purchaseTestLayoutBinding) {
        this.purchaseTestLayoutBinding = purchaseTestLayoutBinding;
        this.activity = activity;
        this.showProgressBar = new ShowProgressBar();
        // Created before initViews, because the adapter built there keeps this reference.
        this.buyPlanListResModels = new ArrayList<>();
        initViews();
    }

    private void initViews() {
        purchaseTestLayoutBinding.purchaseTestListRv.setHasFixedSize(true);
        purchaseTestLayoutBinding.purchaseTestListRv.setLayoutManager(new LinearLayoutManager(activity));
        purchaseTestLayoutBinding.purchaseTestListRv.setNestedScrollingEnabled(false);
        // Hidden until a plan response has been fully parsed; only the end of the success path
        // shows it.
        purchaseTestLayoutBinding.mailLl.setVisibility(View.GONE);
        //Disable Button
        purchaseTestLayoutBinding.couponCodeBtn.setAlpha(0.5f);
        // Starts disabled; only checkCouponField, run on each text change, turns it on.
        purchaseTestLayoutBinding.couponCodeBtn.setEnabled(false);

        purchaseTestLayoutBinding.inputCouponCodeEt.addTextChangedListener(new MyTextWatcher(purchaseTestLayoutBinding.inputCouponCodeEt));

        //Underline
        purchaseTestLayoutBinding.viewPurchaseHistoryTv.setPaintFlags(purchaseTestLayoutBinding.viewPurchaseHistoryTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        purchaseTestListAdapter = new PurchaseTestListAdapter(activity,buyPlanListResModels);
        purchaseTestLayoutBinding.purchaseTestListRv.setAdapter(purchaseTestListAdapter);
        purchaseTestListAdapter.setClickListener(this);
        //Api Call
        getBuyPlanListData();
    }

    private void getBuyPlanListData() {
        if (Utility.InternetReachability.getInstance().isReachable()) {
            showProgressBar.showProgressBar(activity);
            APIConfiguration.createService(WebServicesApi.class, Utility.getUniqueId(activity), Preferences.getPrefString(activity, "userToken"))
                    .getBuyPlanData()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        showProgressBar.dismissProgressBar();
                        if (response.isSuccessful()) {
                            Log.i("Response", "Response" + response.body());
                            // Cleared before parsing, so if any later step throws, the catch
                            // redraws an empty list rather than the plans from an earlier load.
                            buyPlanListResModels.clear();
                            try {
                                String encData = response.body().getResult();
                                // The body's result field is an encrypted string; it is decrypted
                                // first, and the plain text is then parsed as JSON.
                                String decData = AESProjectActivity.decryptData(encData);
                                BuyPlanResModel buyPlanResModel = new Gson().fromJson(decData, BuyPlanResModel.class);

                                // A null anywhere in this getter chain throws and jumps to the
                                // catch; labels already set keep their new text, and the token
                                // below is not saved.
                                purchaseTestLayoutBinding.testCountTv.setText(String.valueOf(buyPlanResModel.getResult().getActiveTransaction().getPendingTest()));
                                purchaseTestLayoutBinding.activePackageTv.setText(buyPlanResModel.getResult().getActiveTransaction().getPlan_name());
                                purchaseTestLayoutBinding.purchaseDateTV.setText(buyPlanResModel.getResult().getActiveTransaction().getTransactionDate());

                                //Save Preference
                                Preferences.setPrefString(activity, "userToken", buyPlanResModel.getToken());
                                //Get array list
                                buyPlanListResModels.addAll(buyPlanResModel.getResult().getPlanList());
                                purchaseTestListAdapter.notifyDataSetChanged();

                                // An applied code of 0 shows the coupon row and any other value
                                // hides it, so the reload after a successful coupon can hide the
                                // row.
                                if(buyPlanResModel.getResult().getAppliedCode()==0)
                                {
                                    purchaseTestLayoutBinding.couponCodeLl.setVisibility(View.VISIBLE);
                                }
                                else
                                {
                                    purchaseTestLayoutBinding.couponCodeLl.setVisibility(View.GONE);
                                }

                                purchaseTestLayoutBinding.mailLl.setVisibility(View.VISIBLE);

                            } catch (Exception e) {
                                e.printStackTrace();
                                // Redraws the list that was emptied above, since parsing did not
                                // reach the first notify.
                                purchaseTestListAdapter.notifyDataSetChanged();
                                CustomSnackbar.getInstance().showSnackbar(activity, activity.getString(R.string.some_thing_went_wrong));
                            }

                        } else {
                            // For a non-success status, the code and the error body's text go to
                            // APIErrorHandler; an IOException while reading that body is only
                            // logged.
                            int errorCode = response.code();
                            try {
                                APIErrorHandler.getInstance().errorHandler(activity, errorCode, Objects.requireNonNull(response.errorBody()).string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }, throwable -> {
                        showProgressBar.dismissProgressBar();
                        CustomSnackbar.getInstance().showSnackbar(activity, activity.getString(R.string.some_thing_went_wrong));
                    });
        } else {
            // Offline: no request is made and no progress bar is shown.
            CustomSnackbar.getInstance().showSnackbar(activity, activity.getString(R.string.no_internet));
        }
    }

    @Override
    public void onItemClick(View view, BuyPlanListResModel buyPlanListResModel) {
        CallIntent(buyPlanListResModel);
    }

    /**
     * Only onTextChanged acts, re-evaluating the button on every edit, including the setText("")
     * that follows a successful coupon.
     */
    private class MyTextWatcher implements TextWatcher {

        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkCouponField();
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    /**
     * Click Listener
     */

    public void onClickBack(View view) {
        activity.finish();
    }

    public void onClickApplyCouponCode(View view) {
        validation();
    }

    /**
     * Validation for coupon Code
     */
    private void validation() {
        // Repeats the button's length rule; any other length does nothing and shows no message.
        String input_coupon_code = purchaseTestLayoutBinding.inputCouponCodeEt.getText().toString();

        // For example, a 9-character code is serialized by Gson into a JSON object and passed on
        // as a string; a 10-character code is ignored.
        if (purchaseTestLayoutBinding.inputCouponCodeEt.length() == 9 || purchaseTestLayoutBinding.inputCouponCodeEt.length() == 12) {
            ApplyCouponCodeReqModel applyCouponCodeReqModel = new ApplyCouponCodeReqModel();
            applyCouponCodeReqModel.setCouponCode(input_coupon_code);
            applyCouponCodeData(new Gson().toJson(applyCouponCodeReqModel));
        }

    }

    /**
     * Check Coupon Code field and Enable
     */
    private void checkCouponField() {
        // Counts characters in the field: lengths 9 and 12 enable the button at full opacity, and
        // any other length, such as 0, 10 or 11, disables it and sets half opacity.
        if (purchaseTestLayoutBinding.inputCouponCodeEt.length() == 9 || purchaseTestLayoutBinding.inputCouponCodeEt.length() == 12) {
            purchaseTestLayoutBinding.couponCodeBtn.setAlpha(1F);
            purchaseTestLayoutBinding.couponCodeBtn.setEnabled(true);

        } else {
            purchaseTestLayoutBinding.couponCodeBtn.setAlpha(0.5f);
            purchaseTestLayoutBinding.couponCodeBtn.setEnabled(false);
        }
    }

    /**
     * ApI Call for coupon Code Apply
     */
    private void applyCouponCodeData(String strReq) {
        if (Utility.InternetReachability.getInstance().isReachable()) {
            showProgressBar.showProgressBar(activity);
            // Sends the stored token, as the plan request does, but this response's token is never
            // saved.
            APIConfiguration.createService(WebServicesApi.class, Utility.getUniqueId(activity), Preferences.getPrefString(activity, "userToken"))
                    .applyCouponCode(ModelGenerator.getApplyCouponData(strReq))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        showProgressBar.dismissProgressBar();
                        if (response.isSuccessful()) {
                            try {
                                String encData = response.body().getResult();
                                String decData = AESProjectActivity.decryptData(encData);

                                ApplyCouponCodeResModel applyCouponCodeResModel = new Gson().fromJson(decData, ApplyCouponCodeResModel.class);
                                // Clearing the field fires the watcher, which disables the button
                                // again.
                                purchaseTestLayoutBinding.inputCouponCodeEt.setText("");
                                // Shows the message from the decrypted response, whatever it says.
                                Toast.makeText(activity, applyCouponCodeResModel.getMessage(), Toast.LENGTH_LONG).show();
                                // Reloads the plan data so the counts, the plan list and the
                                // coupon row's visibility reflect the applied code.
                                getBuyPlanListData();

                            } catch (Exception e) {
                                e.printStackTrace();
                                CustomSnackbar.getInstance().showSnackbar(activity, activity.getString(R.string.some_thing_went_wrong));
                            }
                        } else {
                            int errorCode = response.code();
                            try {
                                APIErrorHandler.getInstance().errorHandler(activity, errorCode, Objects.requireNonNull(response.errorBody()).string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }, throwable -> {
                        showProgressBar.dismissProgressBar();
                        CustomSnackbar.getInstance().showSnackbar(activity, activity.getString(R.string.some_thing_went_wrong));
                    });
        } else {
            CustomSnackbar.getInstance().showSnackbar(activity, activity.getString(R.string.no_internet));
        }
    }

    /**
     * Intent for Purchase History
     */
    public void onClickIntent(View view) {
        Intent intent = new Intent(activity, PurchaseHistoryActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Payment Intent
     */

    private void CallIntent(BuyPlanListResModel buyPlanListResModel) {

        // The payment screen receives the clicked plan's fields under these string keys. The
        // Integer auto-renewal value goes through the Serializable overload, so a null value is
        // passed as null instead of failing on unboxing.
        Intent intent = new Intent(activity, PaymentIntentActivity.class);
        intent.putExtra("planName", buyPlanListResModel.getPlanName());
        intent.putExtra("planDesc", buyPlanListResModel.getPlanDescription());
        intent.putExtra("planValidity", buyPlanListResModel.getPlanValidity());
        intent.putExtra("isAutoRenewal", buyPlanListResModel.getAutoRenewal());
        intent.putExtra("planPrice", buyPlanListResModel.getPlanPrice());
        intent.putExtra("encryptedPlanId", buyPlanListResModel.getPlanEncryptedId());

        activity.startActivity(intent);

    }


}
