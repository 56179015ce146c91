/*
 * Drives the login screen. The constructor starts two background loads: the country list, only
 * while the local country count is 0, and the blood types. Login validates email and password,
 * sends the request with the device id, decrypts the result with AESProjectActivity and parses it
 * with Gson. It then stores the token, pending test count and email in Preferences and either
 * shows the pass code dialog (status 0) or opens DrawerMainActivity in a fresh task. Network calls
 * run on the io scheduler and report back on the main thread, and non-success HTTP replies go to
 * APIErrorHandler.
 */
package com.vallevo.anemocheckmobile.login.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.databinding.ActivityLoginScreenLayoutBinding;
import com.vallevo.anemocheckmobile.encrypt.AESProjectActivity;
import com.vallevo.anemocheckmobile.landingpage.activity.DrawerMainActivity;
import com.vallevo.anemocheckmobile.login.activity.ForgotPasswordActivity;
import com.vallevo.anemocheckmobile.login.model.LoginResponseModel;
import com.vallevo.anemocheckmobile.roomdb.repository.CountryRepository;
import com.vallevo.anemocheckmobile.signup.model.BloodTypeListResponse;
import com.vallevo.anemocheckmobile.signup.model.CountryCodeModel;
import com.vallevo.anemocheckmobile.uiwidgets.CustomSnackbar;
import com.vallevo.anemocheckmobile.uiwidgets.ShowProgressBar;
import com.vallevo.anemocheckmobile.utils.Preferences;
import com.vallevo.anemocheckmobile.utils.Utility;
import com.vallevo.anemocheckmobile.webservice.config.APIConfiguration;
import com.vallevo.anemocheckmobile.webservice.interfaces.WebServicesApi;
import com.vallevo.anemocheckmobile.webservice.model.APIErrorHandler;
import com.vallevo.anemocheckmobile.webservice.model.ModelGenerator;
import com.vallevo.anemocheckmobile.webview.activity.WebViewScreenActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

public class LoginActivityVM {

    private Activity loginActivity;
    private ActivityLoginScreenLayoutBinding activityLoginScreenLayoutBinding;
    private ShowProgressBar showProgressBar;
    /**
     * Repository over the local country store. It is used both to watch the country row count and
     * to insert fetched countries.
     */
    private CountryRepository countryRepository;


    public LoginActivityVM(Activity loginActivity,
                           ActivityLoginScreenLayoutBinding activityLoginScreenLayoutBinding) {
        this.activityLoginScreenLayoutBinding = activityLoginScreenLayoutBinding;
        this.loginActivity = loginActivity;
        showProgressBar = new ShowProgressBar();
        countryRepository = new CountryRepository(loginActivity);
        // Both loads start at construction, so they run each time the login screen is created,
        // whether or not the user logs in.
        checkCountryData();
        getBloodTypeListData();
    }

    /**
     * This method is used for check Country Data
     */
    private void checkCountryData() {
        // Sets up the terms and policy text view, so this runs once per construction together with
        // the country check.
        Utility.customTextView(loginActivity, activityLoginScreenLayoutBinding.termsPolicyTv);
        // The cast needs the activity to be a LifecycleOwner, which LoginScreenActivity is as an
        // AppCompatActivity. The observer runs each time the count changes and fetches only when
        // it is 0. Once countries are inserted, the new non-zero count stops further fetches.
        countryRepository.getCount().observe((LifecycleOwner) loginActivity, idCount -> {
            if (idCount == 0) {
                getCountryListData();
            }
        });
    }

    /**
     * This method is used for check validation
     */
    private void validation() {
        String emailId = activityLoginScreenLayoutBinding.emailAddressEt.getText().toString().trim();
        // The password is also trimmed, so leading or trailing spaces never reach the server.
        String password = activityLoginScreenLayoutBinding.passwordEt.getText().toString().trim();
        boolean staySignIn = activityLoginScreenLayoutBinding.staySignInCb.isChecked();
        // The checkbox becomes 1 or 0 because the login request takes the flag as an int. For
        // example, a checked box sends 1.
        int staySignedIn;
        if (staySignIn) {
            staySignedIn = 1;
        } else {
            staySignedIn = 0;
        }
        // Checks run in order and stop at the first failure, so only one snackbar appears: empty
        // email, invalid email, empty password, then the password rule.
        if (emailId.isEmpty()) {
            CustomSnackbar.getInstance().showSnackbar(loginActivity, "Please enter your email.");
        } else if (!Utility.isValidEmail(emailId)) {
            CustomSnackbar.getInstance().showSnackbar(loginActivity, "Please enter your valid email.");
        } else if (password.isEmpty()) {
            CustomSnackbar.getInstance().showSnackbar(loginActivity, "Please enter password.");
        } else if (!Utility.validatePassword(password)) {
            CustomSnackbar.getInstance().showSnackbar(loginActivity, "The password must be at least 7 characters," +
                    "at least 1 uppercase,1 lowercase and a number.");
        } else {
            loginData(emailId, password, staySignedIn);
        }
    }

    /**
     * This method is used for Login Data
     *
     * @param emailId     variable
     * @param password            variable
     * @param staySignedIn variable
     */
    private void loginData(String emailId, String password, int staySignedIn) {
        if (Utility.InternetReachability.getInstance().isReachable()) {
            showProgressBar.showProgressBar(loginActivity);
            // No user token is passed here. The token is stored only after this call succeeds.
            WebServicesApi apiService =
                    APIConfiguration.createService(WebServicesApi.class, Utility.getUniqueId(loginActivity));

            apiService.login(ModelGenerator.getLoginData(emailId, password, staySignedIn))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        showProgressBar.dismissProgressBar();
                        if (response.isSuccessful()) {
                            try {
                                // The result field arrives encrypted. It is decrypted to a JSON
                                // string so Gson can map it to LoginResponseModel.
                                String decryptText = AESProjectActivity.decryptData(response.body().getResult());
                                LoginResponseModel loginResponse = new Gson().fromJson(decryptText, LoginResponseModel.class);
                                // A null anywhere in this chain throws inside the try block. The
                                // error shows the generic message, and the user stays on this
                                // screen.
                                Toast.makeText(loginActivity, loginResponse.getResult().getPersonalDetails().getMessage(),
                                        Toast.LENGTH_LONG).show();
                                // ForgotPasswordActivityVM later reads this stored token under the
                                // same "userToken" key when it builds its service.
                                Preferences.setPrefString(loginActivity, "userToken", loginResponse.getResult().getPersonalDetails().getToken());
                                Preferences.setPrefInt(loginActivity, "pendingTest", loginResponse.getResult().getPersonalDetails().getPendingTest());
                                Preferences.setPrefString(loginActivity, "emailId", loginResponse.getResult().getPersonalDetails().getEmail());
                                // Status 0 opens the pass code dialog tagged "fromLogin" and keeps
                                // the user on this screen. Any other status goes straight to the
                                // main screen.
                                if (loginResponse.getResult().getPersonalDetails().getStatus() == 0) {
                                    Utility.showPassCodeDialog(loginActivity, "fromLogin");
                                } else {
                                    Preferences.setPrefString(loginActivity, "emailId", loginResponse.getResult().getPersonalDetails().getEmail());
                                    callMainScreen();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Decrypting, parsing or missing-field errors all end here with
                                // the generic message, after the token may already have been
                                // stored.
                                CustomSnackbar.getInstance().showSnackbar(loginActivity, loginActivity.getString(R.string.some_thing_went_wrong));
                            }
                        } else {
                            int errorCode = response.code();
                            // Unlike the forgot-password flow, every non-success code, 401
                            // included, goes to APIErrorHandler.
                            try {
                                APIErrorHandler.getInstance().
                                        errorHandler(loginActivity, errorCode, response.errorBody().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                                CustomSnackbar.getInstance().showSnackbar(loginActivity, loginActivity.getString(R.string.some_thing_went_wrong));
                            }
                        }
                    }, throwable -> {
                        // Both callbacks dismiss the progress bar first, so it never stays up
                        // after a reply or a failure.
                        showProgressBar.dismissProgressBar();
                        CustomSnackbar.getInstance().showSnackbar(loginActivity, loginActivity.getString(R.string.some_thing_went_wrong));
                    });
        } else {
            CustomSnackbar.getInstance().showSnackbar(loginActivity, loginActivity.getString(R.string.no_internet));
        }
    }

    /**
     * This method is used for on Click Login Button
     *
     * @param v variable
     */
    public void onClickLogin(View v) {
        validation();
    }

    /**
     * This method is used for hide keyboard
     *
     * @param v variable
     */
    public void onHideKeyboard(View v) {
        Utility.hideKeyboardFrom(loginActivity, v);
    }

    /**
     * This method is used for on Click On Disclaimer
     *
     * @param v variable
     */
    public void onClickToDisclaimer(View v) {
        // Opens the disclaimer page in WebViewScreenActivity on top of the login screen.
        callDisclaimerScreen();
    }

    /**
     * This method is used for on Click To Forgot Password
     *
     * @param v variable
     */
    public void onClickToForgotPassword(View v) {
        callForgotPasswordScreen();
    }

    /**
     * This method is used for call ForgotPasswordAct
     */
    private void callForgotPasswordScreen() {
        Intent intent = new Intent(loginActivity, ForgotPasswordActivity.class);
        loginActivity.startActivity(intent);
    }

    /**
     * This method is used for call DisclaimerAct
     */
    private void callDisclaimerScreen() {
        Intent intent = new Intent(loginActivity, WebViewScreenActivity.class);
        // Passes "disclaimer" under the "fromDrawerMain" key for WebViewScreenActivity to read.
        intent.putExtra("fromDrawerMain", "disclaimer");
        loginActivity.startActivity(intent);
    }

    /**
     * This method is used for call MainAct
     */
    private void callMainScreen() {
        Intent intent = new Intent(loginActivity, DrawerMainActivity.class);
        // CLEAR_TASK together with NEW_TASK removes the login screen and everything below it, so
        // going back from the main screen does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        loginActivity.startActivity(intent);
        // finish also ends this activity right after the start call.
        loginActivity.finish();
    }

    /**
     * This method is used for get BloodType List Data
     */
    private void getBloodTypeListData() {
        // No progress bar here: this load runs in the background while the user can still type.
        if (Utility.InternetReachability.getInstance().isReachable()) {
            WebServicesApi apiService =
                    APIConfiguration.createService(WebServicesApi.class, Utility.getUniqueId(loginActivity));

            apiService.getBloodTypes()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.isSuccessful()) {
                            try {
                                String decryptText = AESProjectActivity.decryptData(response.body().getResult());
                                BloodTypeListResponse bloodTypeResult = new Gson().fromJson(decryptText, BloodTypeListResponse.class);
                                // Only the blood group list is kept. It is turned back into JSON
                                // and stored as one preference string under "bloodTypeArrayList",
                                // so readers must parse it with Gson.
                                String bloodList = new Gson().toJson(bloodTypeResult.getBloodGroupList());
                                Preferences.setPrefString(loginActivity, "bloodTypeArrayList", bloodList);
                            } catch (Exception e) {
                                // Failures here are only logged. The screen shows nothing, and any
                                // list stored earlier keeps its value.
                                e.printStackTrace();
                            }
                        } else {
                            int errorCode = response.code();
                            try {
                                APIErrorHandler.getInstance().
                                        errorHandler(loginActivity, errorCode, response.errorBody().string());
                            } catch (IOException e) {
                                // If the error body can't be read, the failure is only logged and
                                // no snackbar appears.
                                e.printStackTrace();
                            }
                        }
                    }, throwable -> {
                        // A transport failure does show the generic snackbar, unlike the parse
                        // failures above.
                        CustomSnackbar.getInstance().showSnackbar(loginActivity, loginActivity.getString(R.string.some_thing_went_wrong));
                    });
        } else {
            // Both loads run at construction, so an offline launch with an empty country table can
            // show this message twice.
            CustomSnackbar.getInstance().showSnackbar(loginActivity, loginActivity.getString(R.string.no_internet));
        }
    }

    /**
     * This method is used for get CountryList Data.
     */
    private void getCountryListData() {
        // Called only from the count observer, and only while the local country count is 0.
        if (Utility.InternetReachability.getInstance().isReachable()) {
            WebServicesApi apiService =
                    APIConfiguration.createService(WebServicesApi.class, Utility.getUniqueId(loginActivity));

            apiService.getCountries()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.isSuccessful()) {
                            try {
                                String decryptText = AESProjectActivity.decryptData(response.body().getResult());
                                CountryCodeModel countryCodeModel = new Gson().fromJson(decryptText, CountryCodeModel.class);
                                // Inserting the fetched list changes the count the observer
                                // watches, which stops later fetches once it is non-zero.
                                countryRepository.insertCountry(countryCodeModel.getCountrylist());
                            } catch (Exception e) {
                                // A parse or insert failure is only logged. The count stays 0, so
                                // the list is fetched again the next time the login screen is
                                // created.
                                e.printStackTrace();
                            }
                        } else {
                            int errorCode = response.code();
                            try {
                                APIErrorHandler.getInstance().
                                        errorHandler(loginActivity, errorCode, response.errorBody().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }, throwable -> {
                        // Transport failures show the generic snackbar, while parse failures above
                        // stay silent.
                        CustomSnackbar.getInstance().showSnackbar(loginActivity, loginActivity.getString(R.string.some_thing_went_wrong));
                    });
        } else {
            CustomSnackbar.getInstance().showSnackbar(loginActivity, loginActivity.getString(R.string.no_internet));
        }
    }
}
