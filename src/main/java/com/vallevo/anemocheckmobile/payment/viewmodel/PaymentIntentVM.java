/*
 * Runs a plan purchase screen. It fills the screen from the chosen plan, checks the billing fields
 * as they are typed, and on Pay turns the card into either a one-time charge or an auto-renewing
 * subscription. One-time plans go from createPaymentMethod to capturePayment, which posts to the
 * app's payment service and decrypts its reply, and then to retrievePaymentIntent, which fetches
 * the payment intent from Stripe and closes the screen. Auto-renewing plans go from
 * createTokenMethod to createCustomerData instead. One progress bar is shared by every step, and
 * the last step or whichever branch fails closes it.
 */
package com.vallevo.anemocheckmobile.payment.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.os.ConfigurationCompat;
import androidx.lifecycle.LifecycleOwner;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.databinding.PaymentIntentLayoutBinding;
import com.vallevo.anemocheckmobile.encrypt.AESProjectActivity;
import com.vallevo.anemocheckmobile.payment.model.BillingDetailsModel;
import com.vallevo.anemocheckmobile.payment.model.PaymentCaptureResModel;
import com.vallevo.anemocheckmobile.purchasetest.model.BuyPlanListResModel;
import com.vallevo.anemocheckmobile.roomdb.repository.CountryRepository;
import com.vallevo.anemocheckmobile.sharegift.activity.ShareGiftActivity;
import com.vallevo.anemocheckmobile.signup.adapter.CountryListArrayAdapter;
import com.vallevo.anemocheckmobile.signup.model.CountryCodeListModel;
import com.vallevo.anemocheckmobile.uiwidgets.CustomSnackbar;
import com.vallevo.anemocheckmobile.uiwidgets.ShowProgressBar;
import com.vallevo.anemocheckmobile.utils.Preferences;
import com.vallevo.anemocheckmobile.utils.Utility;
import com.vallevo.anemocheckmobile.webservice.config.APIConfiguration;
import com.vallevo.anemocheckmobile.webservice.interfaces.WebServicesApi;
import com.vallevo.anemocheckmobile.webservice.model.APIErrorHandler;
import com.vallevo.anemocheckmobile.webservice.model.ModelGenerator;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.Stripe;
import com.stripe.android.model.Address;
import com.stripe.android.model.Card;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.Token;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the state for one purchase screen. It is built with the screen's binding and the selected
 * plan, and every callback reaches back to the same Activity.
 */
public class PaymentIntentVM {

    /**
     * Serves as the Context for Stripe, dialogs, toasts and preferences, and is finished on
     * success, cancel or back.
     */
    private final Activity activity;
    /**
     * Sent as return_url in the capture request string.
     */
    private final String RETURN_URL = "payments-example://stripe-redirect";


    //model class
    private final BuyPlanListResModel buyPlanListResModel;
    /**
     * The only source for the views. Validation, the watchers and the payment code all read field
     * text straight from it.
     */
    private final PaymentIntentLayoutBinding paymentIntentLayoutBinding;

    /**
     * Backs the country dialog's list. Item clicks index into it by position.
     */
    private final List<CountryCodeListModel> countryCodeListModels;
    private final CountryRepository countryRepository;
    private MaterialDialog countryDialog;
    private CountryListArrayAdapter countryListArrayAdapter;
    private ListView countryListView;

    // Billing Details Request Payload
    private BillingDetailsModel billingDetailsModel;
    /**
     * Created in loadData with the publishable key read from PaymentConfiguration when this object
     * is built.
     */
    public Stripe mStripe;
    private ShowProgressBar showProgressBar;
    /**
     * Holds the Stripe subscriptions from createPaymentMethod and retrievePaymentIntent. The
     * service calls in capturePayment and createCustomerData are not added to it.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Set from the created payment method just before capturePayment runs. capturePayment itself
     * takes the id as an argument.
     */
    private String paymentMethodId;
    private String clientSecret;
    /**
     * Starts as the country of the device locale and is replaced by the code of the country picked
     * in the dialog. loadRequestPojo copies it into the billing details, while the visible country
     * field shows a display name instead.
     */
    private String countryCode;
    /**
     * Built with the saved userToken. Both capturePayment and createCustomerData post through it.
     */
    private WebServicesApi api;
    private String encryptedPlanId;
    /**
     * Plan price in cents, kept as a double and rounded only when the capture request is built.
     */
    private double planPriceAmount;

    /**
     * These hold the last text read by the validators or by loadRequestPojo. The validators store
     * trimmed text; loadRequestPojo stores it untrimmed.
     */
    private String nameStr;
    private String addressLine1Str;
    private String addressLine2Str;
    private String zipCodeStr;
    private String cityStr;

    public static final int LOAD_PAYMENT_DATA_REQUEST_CODE = 53;

    /**
     * Loading runs inside the constructor, so the binding must already be inflated. The Activity
     * is later cast to LifecycleOwner when the country list loads.
     */
    public PaymentIntentVM(Activity context, PaymentIntentLayoutBinding paymentIntentLayoutBinding, BuyPlanListResModel buyPlanListResModel) {
        this.paymentIntentLayoutBinding = paymentIntentLayoutBinding;
        this.buyPlanListResModel = buyPlanListResModel;
        this.activity = context;
        countryCodeListModels = new ArrayList<>();
        countryRepository = new CountryRepository(activity);
        loadData();
    }

    /**
     * Sets up the shared helpers, reads the device locale and builds the authenticated API client.
     * It then fills the plan summary and attaches a watcher to each billing field.
     */
    private void loadData() {
        showProgressBar = new ShowProgressBar();
        compositeDisposable = new CompositeDisposable();
        mStripe = new Stripe(activity, PaymentConfiguration.getInstance(activity).getPublishableKey());

        //Get the current country from the system locale
        Locale locale = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
        // Resources.getSystem() gives the device configuration rather than the app's, so the
        // device's first locale decides the default country. getCountry returns an empty string
        // when the locale has no region.
        countryCode = locale.getCountry();
        // On any of the listed certificate, key store or I/O exceptions, the trace is printed and
        // loading carries on.
        try {
            api = APIConfiguration.createPaymentService(activity, WebServicesApi.class, Preferences.getPrefString(activity, "userToken"));
        } catch (CertificateException | NoSuchAlgorithmException | KeyStoreException | KeyManagementException | IOException e) {
            e.printStackTrace();
        }

        // Shows the display name of the locale's country. For example, a device locale of en_US
        // shows "United States" here, while countryCode holds "US".
        paymentIntentLayoutBinding.billingCountryEt.setText(locale.getDisplayCountry());

        // With no plan, the summary views and plan id stay unset and planPriceAmount stays 0.
        if (buyPlanListResModel != null) {
            paymentIntentLayoutBinding.tagTv.setText(buyPlanListResModel.getPlanName());
            paymentIntentLayoutBinding.packDescTv.setText(buyPlanListResModel.getPlanDescription());
            paymentIntentLayoutBinding.packAmountTv.setText(buyPlanListResModel.getPlanPrice());
            paymentIntentLayoutBinding.packValidityStatusTv.setText(buyPlanListResModel.getPlanValidity());
            // Amount in cents
            planPriceAmount = Double.parseDouble(buyPlanListResModel.getPlanPrice().replace("$", "")) * 100;
            encryptedPlanId = buyPlanListResModel.getPlanEncryptedId();

            // An autoRenewal of 0 marks a one-time plan. Only those plans show the gift layout,
            // whose switch sets gift_code in capturePayment.
            if (buyPlanListResModel.getAutoRenewal() == 0) {
                paymentIntentLayoutBinding.autoRenewalStatusTv.setText("No Auto-Renewal");
                paymentIntentLayoutBinding.layoutGift.setVisibility(View.VISIBLE);
            } else {
                paymentIntentLayoutBinding.autoRenewalStatusTv.setText("Auto-Renewal");
                paymentIntentLayoutBinding.layoutGift.setVisibility(View.GONE);
            }

        }

        // Each watcher is given the field it watches, so one class can route edits to the matching
        // validator.
        paymentIntentLayoutBinding.billingNameEt.addTextChangedListener(new MyTextWatcher(paymentIntentLayoutBinding.billingNameEt));
        paymentIntentLayoutBinding.billingAddress1Et.addTextChangedListener(new MyTextWatcher(paymentIntentLayoutBinding.billingAddress1Et));
        paymentIntentLayoutBinding.billingAddress2Et.addTextChangedListener(new MyTextWatcher(paymentIntentLayoutBinding.billingAddress2Et));
        paymentIntentLayoutBinding.billingZipCodeEt.addTextChangedListener(new MyTextWatcher(paymentIntentLayoutBinding.billingZipCodeEt));
        paymentIntentLayoutBinding.billingCityEt.addTextChangedListener(new MyTextWatcher(paymentIntentLayoutBinding.billingCityEt));
        paymentIntentLayoutBinding.billingCountryEt.addTextChangedListener(new MyTextWatcher(paymentIntentLayoutBinding.billingCountryEt));
    }

    //backArrow Toolbar onClick
    public void onClickBack(View v) {
        activity.finish();
    }

    /**
     * Called with the id from createPaymentMethod while the progress bar is still showing. It asks
     * the app's payment service to charge the plan. The decrypted reply holds the client secret
     * and a coupon code, and both are passed on to retrievePaymentIntent.
     */
    public void capturePayment(String paymentMethodID) {
        if (Utility.InternetReachability.getInstance().isReachable()) {
            // The gift switch is sent as 1 when checked and 0 otherwise.
            int planGiftCode = paymentIntentLayoutBinding.switchGiftToFriend.isChecked() ? 1 : 0;

            // For example, method pm_x, price $12.99, plan id abc and gift off give
            // payment_method=pm_x&amount=1299&return_url=...&metadata[plan_id]=abc&gift_code=0.
            // The values are joined as they stand, with no URL encoding.
            String paymentString = "payment_method=" + paymentMethodID + "&amount=" + (int) Math.round(planPriceAmount) + "&return_url=" + RETURN_URL + "&metadata[plan_id]=" + encryptedPlanId + "&gift_code=" + planGiftCode;
            api.capturePayment(ModelGenerator.capturePaymentData(paymentString)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(paymentCaptureResModelResponse -> {
                if (paymentCaptureResModelResponse.isSuccessful()) {
                    try {
                        // The service returns its result field encrypted. It is decrypted with
                        // AESProjectActivity.decryptData and parsed by Gson into
                        // PaymentCaptureResModel. Any exception while decrypting or parsing,
                        // including a missing intent, ends in the catch below.
                        String responseString = AESProjectActivity.decryptData(paymentCaptureResModelResponse.body().getResult());
                        Gson gson = new Gson();
                        PaymentCaptureResModel paymentCaptureResModel = gson.fromJson(responseString, PaymentCaptureResModel.class);
                        clientSecret = paymentCaptureResModel.getIntent().getClientSecret();
                        // The progress bar is not dismissed on this success path.
                        // retrievePaymentIntent closes it when its own call completes or fails.
                        retrievePaymentIntent(paymentCaptureResModel.getIntent().getClientSecret(), paymentCaptureResModel.getCouponCode());
                    } catch (Exception e) {
                        e.printStackTrace();
                        showProgressBar.dismissProgressBar();
                        CustomSnackbar.getInstance().showSnackbar(activity, activity.getString(R.string.some_thing_went_wrong));
                    }
                } else {
                    // A non-2xx reply closes the bar and passes the status code and raw error body
                    // to APIErrorHandler. A failure while reading the body is only printed.
                    showProgressBar.dismissProgressBar();
                    int responseCode = paymentCaptureResModelResponse.code();
                    try {
                        APIErrorHandler.getInstance().errorHandler(activity, responseCode, Objects.requireNonNull(paymentCaptureResModelResponse.errorBody()).string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

            }, throwable -> {
                // Network and conversion errors from the call end here with a generic message.
                showProgressBar.dismissProgressBar();
                CustomSnackbar.getInstance().showSnackbar(activity, activity.getString(R.string.some_thing_went_wrong));
            });
        } else {
            // With no network, this closes the bar that createPaymentMethod opened.
            showProgressBar.dismissProgressBar();
            CustomSnackbar.getInstance().showSnackbar(activity, activity.getString(R.string.no_internet));
        }
    }

    /**
     * Fetches the payment intent by its client secret as the last step of a one-time purchase. Any
     * intent it receives counts as success.
     */
    private void retrievePaymentIntent(String clientSecret, String couponCode) {
        if (Utility.InternetReachability.getInstance().isReachable()) {
            // The synchronous Stripe call runs on the io scheduler. Because fromCallable emits one
            // item and then completes, the success consumer runs first and doOnComplete closes the
            // bar afterwards. RxJava 2 sends a null result to the error consumer.
            Disposable paymentIntentSubscription = Observable.fromCallable(() -> mStripe.retrievePaymentIntentSynchronous(clientSecret)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnComplete(() -> showProgressBar.dismissProgressBar()).subscribe(paymentIntent -> {
                Toast.makeText(activity, "Thank you for Purchase", Toast.LENGTH_LONG).show();
                // A non-empty coupon code opens ShareGiftActivity with the code under the
                // "giftCode" extra. Either way, this screen then finishes.
                if (!couponCode.equals("")) {
                    Intent intent = new Intent(activity, ShareGiftActivity.class);
                    intent.putExtra("giftCode", couponCode);
                    activity.startActivity(intent);
                }
                activity.finish();
            }, throwable -> {
                // Errors are logged only; the user sees no message.
                showProgressBar.dismissProgressBar();
                Log.e("RetrievePayment - Error", throwable.toString());
            });
            // Kept with the other Stripe subscriptions in the composite.
            compositeDisposable.add(paymentIntentSubscription);
        } else {
            showProgressBar.dismissProgressBar();
            CustomSnackbar.getInstance().showSnackbar(activity, activity.getString(R.string.no_internet));
        }
    }

    /**
     * Handles the Pay button. The checked radio button picks the path, and with neither checked
     * nothing happens.
     */
    public void onClickPay(View v) {
        switch (paymentIntentLayoutBinding.radioGroupPayment.getCheckedRadioButtonId()) {
            case R.id.radioButtonAndroidPay:
                validationAndroidPay();
                break;

            case R.id.radioButtonCard:
                validationCardPayment();
                break;
        }
    }

    /**
     * Auto-renewing path. It copies the billing details onto the card, asks Stripe for a card
     * token and hands the token id to createCustomerData, which ends the chain.
     */
    private void createTokenMethod(Card cardToSave, BillingDetailsModel billingDetailsModel) {
        if (Utility.InternetReachability.getInstance().isReachable()) {
            showProgressBar.showProgressBar(activity);
            // Each toBuilder().build() pass yields a new Card, so only the final billingCard
            // carries all six billing fields.
            Card billingCard = cardToSave.toBuilder().name(billingDetailsModel.getName()).build()
                    .toBuilder().addressLine1(billingDetailsModel.getAddressLine1()).build()
                    .toBuilder().addressLine2(billingDetailsModel.getAddressLine2()).build()
                    .toBuilder().addressZip(billingDetailsModel.getZipCode()).build()
                    .toBuilder().addressCity(billingDetailsModel.getCity()).build()
                    .toBuilder().addressCountry(billingDetailsModel.getCountry()).build();
            // createToken answers through the callback. onSuccess leaves the bar showing for
            // createCustomerData to close.
            mStripe.createToken(billingCard, new ApiResultCallback<Token>() {
                @Override
                public void onSuccess(Token result) {
                    Log.d("Token ", "Token created");
                    // The plan id comes from the field set in loadData, not from the billing
                    // model.
                    createCustomerData(result.getId(), encryptedPlanId);
                }

                @Override
                public void onError(Exception e) {
                    Log.d("TokenError ", "TokenError : " + e.getMessage());
                    // A token error is reported as a declined card, as a failed payment method is.
                    showProgressBar.dismissProgressBar();
                    Toast.makeText(activity, "Your card was declined. Please use a valid card", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            // The bar is shown only after the reachability check, so on this branch it was never
            // opened.
            CustomSnackbar.getInstance().showSnackbar(activity, activity.getString(R.string.no_internet));
        }
    }

    /**
     * Registers the subscription with the payment service from a card token and a plan id. Once
     * the call returns, it closes the shared bar on every outcome.
     */
    private void createCustomerData(String tokenID, String planID) {
        if (Utility.InternetReachability.getInstance().isReachable()) {
            // For example, token tok_123 and plan abc give tok_visa=tok_123&plan_id=abc. The key
            // is written as it stands for every card.
            String createAutoRenewalString = "tok_visa=" + tokenID + "&plan_id=" + planID;
            api.createCustomer(ModelGenerator.paymentCreateCustomerData(createAutoRenewalString)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(responseBodyResponse -> {
                showProgressBar.dismissProgressBar();
                if (responseBodyResponse.isSuccessful()) {
                    Toast.makeText(activity, "Thank you for Subscribing", Toast.LENGTH_LONG).show();
                    activity.finish();
                } else {
                    try {
                        // A failed reply shows the raw error body in the snackbar; unlike
                        // capturePayment, it does not go through APIErrorHandler.
                        CustomSnackbar.getInstance().showSnackbar(activity, responseBodyResponse.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }, throwable -> {
                showProgressBar.dismissProgressBar();
                CustomSnackbar.getInstance().showSnackbar(activity, activity.getString(R.string.some_thing_went_wrong));
            });
        } else {
            showProgressBar.dismissProgressBar();
            CustomSnackbar.getInstance().showSnackbar(activity, activity.getString(R.string.no_internet));
        }
    }

    /**
     * One-time path. It builds payment method params from the card and billing details, creates
     * the method with Stripe off the main thread, and then passes its id to capturePayment.
     */
    private void createPaymentMethod(Card cardToSave, PaymentMethod.BillingDetails.Builder builder) {
        if (Utility.InternetReachability.getInstance().isReachable()) {
            // builder.build() fixes the address, email and name that loadRequestPojo set on the
            // builder.
            PaymentMethodCreateParams params = PaymentMethodCreateParams.create(cardToSave.toPaymentMethodParamsCard(), builder.build());

            // doOnSubscribe sits after subscribeOn, so the progress bar is shown on the thread
            // calling subscribe, which is the main thread here. The bar then stays up through
            // capturePayment and is only dismissed by retrievePaymentIntent or by an error branch.
            Disposable paymentSubscription = Observable.fromCallable(() -> mStripe.createPaymentMethodSynchronous(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> showProgressBar.showProgressBar(activity)).subscribe(paymentMethod -> {
                if (paymentMethod != null) {
                    paymentMethodId = paymentMethod.id;
                    capturePayment(paymentMethod.id);
                }
            }, throwable -> {
                // Any failure while creating the method, not only a decline, shows the
                // declined-card toast.
                showProgressBar.dismissProgressBar();
                Toast.makeText(activity, "Your card was declined. Please use a valid card", Toast.LENGTH_LONG).show();
                Log.e("CreatePayment - Error", throwable.toString());
            });
            compositeDisposable.add(paymentSubscription);
        } else {
            // Without reachability the subscription is never made, so the bar was never shown.
            CustomSnackbar.getInstance().showSnackbar(activity, activity.getString(R.string.no_internet));
        }
    }

    public void onClickCancel(View v) {
        activity.finish();
    }

    /**
     * Hides the keyboard for the view that was clicked.
     */
    public void onClickHideKeyboard(View v) {
        Utility.hideKeyboardFrom(activity, v);
    }

    //country selection
    public void onClickCountrySelection(View view) {
        showCountrySelectionDialog();
    }

    //Billing name validation
    private void validateName() {
        // Blank input shows the error and hides the floating hint. The hint comes back only
        // through the watcher's onTextChanged.
        nameStr = paymentIntentLayoutBinding.billingNameEt.getText().toString().trim();
        if (nameStr.isEmpty()) {
            paymentIntentLayoutBinding.billingNameTTl.setErrorEnabled(true);
            paymentIntentLayoutBinding.billingNameTTl.setHintEnabled(false);
            paymentIntentLayoutBinding.billingNameTTl.setError("Please enter the Name.");
        } else {
            paymentIntentLayoutBinding.billingNameTTl.setErrorEnabled(false);
        }
    }

    //Billing addressLine1 validation
    private void validateAddressLine1() {
        addressLine1Str = paymentIntentLayoutBinding.billingAddress1Et.getText().toString().trim();
        if (addressLine1Str.isEmpty()) {
            paymentIntentLayoutBinding.billingAddress1TTl.setErrorEnabled(true);
            paymentIntentLayoutBinding.billingAddress1TTl.setHintEnabled(false);
            paymentIntentLayoutBinding.billingAddress1TTl.setError("Please enter the Address line1.");
        } else {
            paymentIntentLayoutBinding.billingAddress1TTl.setErrorEnabled(false);
        }
    }

    //Billing zipcode validation
    private void validateZipCode() {
        // Because of trim, input that is only whitespace counts as empty, as in the other
        // required-field checks.
        zipCodeStr = paymentIntentLayoutBinding.billingZipCodeEt.getText().toString().trim();
        if (zipCodeStr.isEmpty()) {
            paymentIntentLayoutBinding.billingZipCodeTTl.setErrorEnabled(true);
            paymentIntentLayoutBinding.billingZipCodeTTl.setHintEnabled(false);
            paymentIntentLayoutBinding.billingZipCodeTTl.setError("Please enter the Zipcode.");
        } else {
            paymentIntentLayoutBinding.billingZipCodeTTl.setErrorEnabled(false);
        }

    }

    //Billing city validation
    private void validateCity() {
        cityStr = paymentIntentLayoutBinding.billingCityEt.getText().toString().trim();
        if (cityStr.isEmpty()) {
            paymentIntentLayoutBinding.billingCityTTl.setErrorEnabled(true);
            paymentIntentLayoutBinding.billingCityTTl.setHintEnabled(false);
            paymentIntentLayoutBinding.billingCityTTl.setError("Please enter the city.");
        } else {
            paymentIntentLayoutBinding.billingCityTTl.setErrorEnabled(false);
        }
    }

    //Card Payment
    private void validationCardPayment() {
        // Utility.validate decides whether the four required fields pass, and together with
        // getCard this gives four cases. No card and failing fields show the toast plus field
        // errors. A card with failing fields shows only field errors. No card with passing fields
        // shows only the toast. A card with passing fields starts payment through loadRequestPojo.
        boolean validate = Utility.validate(new EditText[]{paymentIntentLayoutBinding.billingNameEt, paymentIntentLayoutBinding.billingAddress1Et, paymentIntentLayoutBinding.billingZipCodeEt, paymentIntentLayoutBinding.billingCityEt});
        if (paymentIntentLayoutBinding.cardInputWidget.getCard() == null && !validate) {
            Toast.makeText(activity, "Please enter the valid card number to Pay", Toast.LENGTH_LONG).show();
            validateName();
            validateAddressLine1();
            validateZipCode();
            validateCity();
        } else if (paymentIntentLayoutBinding.cardInputWidget.getCard() != null && !validate) {
            validateName();
            validateAddressLine1();
            validateZipCode();
            validateCity();
        } else if (paymentIntentLayoutBinding.cardInputWidget.getCard() == null && validate) {
            Toast.makeText(activity, "Please enter the valid card number to Pay", Toast.LENGTH_LONG).show();
        } else {
            loadRequestPojo();
        }
    }

    //Android pay
    private void validationAndroidPay() {
        if (!Utility.validate(new EditText[]{paymentIntentLayoutBinding.billingNameEt, paymentIntentLayoutBinding.billingAddress1Et, paymentIntentLayoutBinding.billingZipCodeEt, paymentIntentLayoutBinding.billingCityEt})) {
            validateName();
            validateAddressLine1();
            validateZipCode();
            validateCity();
        }
    }

    /**
     * Copies the field text into a BillingDetailsModel and turns it into Stripe billing details.
     * It then picks the payment path from the plan's renewal flag.
     */
    private void loadRequestPojo() {
        billingDetailsModel = new BillingDetailsModel();
        // Unlike the validators, these reads keep surrounding spaces.
        nameStr = paymentIntentLayoutBinding.billingNameEt.getText().toString();
        addressLine1Str = paymentIntentLayoutBinding.billingAddress1Et.getText().toString();
        addressLine2Str = paymentIntentLayoutBinding.billingAddress2Et.getText().toString();
        zipCodeStr = paymentIntentLayoutBinding.billingZipCodeEt.getText().toString();
        cityStr = paymentIntentLayoutBinding.billingCityEt.getText().toString();

        billingDetailsModel.setName(nameStr);
        billingDetailsModel.setAddressLine1(addressLine1Str);
        billingDetailsModel.setAddressLine2(addressLine2Str);
        billingDetailsModel.setZipCode(zipCodeStr);
        billingDetailsModel.setCity(cityStr);
        // The billing country is the code in countryCode, not the display text in the country
        // field.
        billingDetailsModel.setCountry(countryCode);

        try {
            // Address.fromJson reads the JSON that Gson writes for the model, so the model's
            // serialized field names decide which address parts are filled.
            JSONObject addressJson = new JSONObject(new Gson().toJson(billingDetailsModel));
            PaymentMethod.BillingDetails.Builder builder = new PaymentMethod.BillingDetails.Builder();
            builder.setAddress(Address.fromJson(addressJson));
            // The email comes from the "emailId" preference, not from the form.
            builder.setEmail(Preferences.getPrefString(activity, "emailId"));
            builder.setName(billingDetailsModel.getName());
            // One-time plans are paid directly, auto-renewing plans go through a customer token
            if (buyPlanListResModel.getAutoRenewal() == 0) {
                createPaymentMethod(paymentIntentLayoutBinding.cardInputWidget.getCard(), builder);
            } else {
                createTokenMethod(paymentIntentLayoutBinding.cardInputWidget.getCard(), billingDetailsModel);
            }
        } catch (JSONException e) {
            // A JSON failure is printed and no payment call is made.
            e.printStackTrace();
        }
    }

    //Country selection dialog
    private void showCountrySelectionDialog() {
        // A new dialog is built on each call. autoDismiss(false) keeps it open until an item is
        // picked or close is pressed.
        countryDialog = new MaterialDialog.Builder(activity).typeface(Utility.typefaceRegular(activity), Utility.typefaceRegular(activity)).customView(R.layout.country_selection_dialog, false).autoDismiss(false).build();
        countryListView = (ListView) countryDialog.findViewById(R.id.countryList);
        TextView countryDialogTitle = (TextView) countryDialog.findViewById(R.id.toolbarTitleTv);
        countryDialogTitle.setText("Select Country");
        EditText countryEditText = (EditText) countryDialog.findViewById(R.id.countryEditText);
        ImageButton closeIb = (ImageButton) countryDialog.findViewById(R.id.closeIb);
        // Starts loading the list before show. The observer attaches the adapter later, which is
        // why the filter code checks for a null adapter.
        getCountryListFromDb();
        countryDialog.show();

        countryEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text is lower-cased before filtering. "+44" goes to countryCodeFilter, as
                // does text that Utility.isNumeric accepts, and text such as "fra" goes to
                // countryNameFilter.
                String text = countryEditText.getText().toString().toLowerCase(Locale.getDefault());
                // Dial codes filter by code, anything else by country name
                if (text.contains("+")) {
                    if (countryListArrayAdapter != null) {
                        countryListArrayAdapter.countryCodeFilter(text);
                    }
                } else {
                    if (Utility.isNumeric(text)) {
                        if (countryListArrayAdapter != null) {
                            countryListArrayAdapter.countryCodeFilter(text);
                        }
                    } else {
                        if (countryListArrayAdapter != null) {
                            countryListArrayAdapter.countryNameFilter(text);
                        }
                    }
                }
            }
        });

        // The position indexes countryCodeListModels directly. The chosen code replaces
        // countryCode, and the name fills the visible field.
        countryListView.setOnItemClickListener((parent, view, position, id) -> {
            String countryName = countryCodeListModels.get(position).getName();
            countryCode = countryCodeListModels.get(position).getCode();
            paymentIntentLayoutBinding.billingCountryEt.setText(countryName);
            Utility.hideKeyboardFrom(activity, view);
            countryDialog.dismiss();
        });

        closeIb.setOnClickListener(v -> countryDialog.dismiss());
    }

    //Get Country List From Db
    private void getCountryListFromDb() {
        // The list is cleared once before observing. Each emission from the repository's LiveData
        // then appends its rows and builds a fresh adapter.
        countryCodeListModels.clear();
        // Casting the Activity to LifecycleOwner ties this observation to the Activity's
        // lifecycle.
        countryRepository.getCountries().observe((LifecycleOwner) activity, countryListResModels -> {
            for (int i = 0; i < Objects.requireNonNull(countryListResModels).size(); i++) {
                CountryCodeListModel countryCodeListModel = new CountryCodeListModel();
                countryCodeListModel.setCode(countryListResModels.get(i).getCode());
                countryCodeListModel.setDialCode(countryListResModels.get(i).getDialCode());
                countryCodeListModel.setName(countryListResModels.get(i).getName());
                countryCodeListModels.add(countryCodeListModel);
            }

            countryListArrayAdapter = new CountryListArrayAdapter(activity, countryCodeListModels);
            countryListView.setAdapter(countryListArrayAdapter);
        });
    }

    /**
     * Ties one billing field to its error layout. Typing clears the error and restores the hint,
     * and then the field is validated again.
     */
    private class MyTextWatcher implements TextWatcher {

        private final View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (view == paymentIntentLayoutBinding.billingNameEt) {
                paymentIntentLayoutBinding.billingNameTTl.setHintEnabled(true);
                paymentIntentLayoutBinding.billingNameTTl.setErrorEnabled(false);
            } else if (view == paymentIntentLayoutBinding.billingAddress1Et) {
                paymentIntentLayoutBinding.billingAddress1TTl.setHintEnabled(true);
                paymentIntentLayoutBinding.billingAddress1TTl.setErrorEnabled(false);
            } else if (view == paymentIntentLayoutBinding.billingZipCodeEt) {
                paymentIntentLayoutBinding.billingZipCodeTTl.setHintEnabled(true);
                paymentIntentLayoutBinding.billingZipCodeTTl.setErrorEnabled(false);
            } else if (view == paymentIntentLayoutBinding.billingCityEt) {
                paymentIntentLayoutBinding.billingCityTTl.setHintEnabled(true);
                paymentIntentLayoutBinding.billingCityTTl.setErrorEnabled(false);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after each edit, so clearing a required field puts its error back at once.
            if (view == paymentIntentLayoutBinding.billingNameEt) {
                validateName();
            } else if (view == paymentIntentLayoutBinding.billingAddress1Et) {
                validateAddressLine1();
            } else if (view == paymentIntentLayoutBinding.billingZipCodeEt) {
                validateZipCode();
            } else if (view == paymentIntentLayoutBinding.billingCityEt) {
                validateCity();
            }
        }
    }
}
