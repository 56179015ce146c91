/*
 * Backs the forgot-password screen's data binding. onClickGetPassword runs validation, which reads
 * the email field and passes it to getPasswordData only when it is non-empty and passes
 * Utility.isValidEmail. getPasswordData checks reachability, shows a progress bar and sends the
 * forgotPassword request on the io scheduler, then handles the reply on the main thread. A
 * successful reply and a 401 both reveal the two confirmation texts. Other error codes go to
 * APIErrorHandler, and transport failures show a generic snackbar.
 */
package com.vallevo.anemocheckmobile.login.viewmodel;

import android.app.Activity;
import android.view.View;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.databinding.ActivityForgotPasswordLayoutBinding;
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

public class ForgotPasswordActivityVM {

    private Activity forgotPasswordActivity;
    private ActivityForgotPasswordLayoutBinding activityForgotPasswordLayoutBinding;
    /**
     * There is one progress bar per view model. It is shown before the request and dismissed first
     * thing in both subscribe callbacks.
     */
    private ShowProgressBar showProgressBar;


    public ForgotPasswordActivityVM(Activity forgotPasswordActivity,
                                    ActivityForgotPasswordLayoutBinding activityForgotPasswordLayoutBinding) {
        this.activityForgotPasswordLayoutBinding = activityForgotPasswordLayoutBinding;
        this.forgotPasswordActivity = forgotPasswordActivity;
        showProgressBar = new ShowProgressBar();
    }

    /**
     * This method is used for check validation
     */
    private void validation() {
        // The email is trimmed, so an email of only spaces counts as empty and gets the first
        // message.
        String emailId = activityForgotPasswordLayoutBinding.inputEmailEt.getText().toString().trim();
        if (emailId.isEmpty()) {
            CustomSnackbar.getInstance().showSnackbar(forgotPasswordActivity, "Please enter your email.");
        } else if (!Utility.isValidEmail(emailId)) {
            CustomSnackbar.getInstance().showSnackbar(forgotPasswordActivity, "Please enter your valid email.");
        } else {
            getPasswordData(emailId);
        }
    }

    /**
     * This method is used for Forgot Password Data
     *
     * @param emailId variable
     */
    private void getPasswordData(String emailId) {
        if (Utility.InternetReachability.getInstance().isReachable()) {
            showProgressBar.showProgressBar(forgotPasswordActivity);
            // This service is built with the stored "userToken" preference. The login screen's calls
            // pass only the device id.
            WebServicesApi apiService =
                    APIConfiguration.createService(WebServicesApi.class, Utility.getUniqueId(forgotPasswordActivity),
                            Preferences.getPrefString(forgotPasswordActivity, "userToken"));

            // subscribeOn moves the network call off the main thread. observeOn brings the reply
            // back to the main thread, so the callbacks can change views and show snackbars.
            apiService.forgotPassword(ModelGenerator.getForgotPasswordData(emailId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        showProgressBar.dismissProgressBar();
                        if (response.isSuccessful()) {
                            try {
                                // Revealing these two texts is the only visible sign of success.
                                // The screen stays open until the user goes back.
                                activityForgotPasswordLayoutBinding.forgotPasswordText1.setVisibility(View.VISIBLE);
                                activityForgotPasswordLayoutBinding.forgotPasswordText2.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            int errorCode = response.code();
                            // A 401 is handled like success: the same two texts appear and no
                            // error message is shown.
                            if (errorCode == 401) {
                                activityForgotPasswordLayoutBinding.forgotPasswordText1.setVisibility(View.VISIBLE);
                                activityForgotPasswordLayoutBinding.forgotPasswordText2.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    // If reading the error body throws IOException, the generic
                                    // message is shown.
                                    APIErrorHandler.getInstance().
                                            errorHandler(forgotPasswordActivity, errorCode, response.errorBody().string());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    CustomSnackbar.getInstance().showSnackbar(forgotPasswordActivity, forgotPasswordActivity.getString(R.string.some_thing_went_wrong));
                                }
                            }
                        }
                    }, throwable -> {
                        showProgressBar.dismissProgressBar();
                        // This callback covers failures with no HTTP reply at all, such as a lost
                        // connection. Their details are not shown to the user.
                        CustomSnackbar.getInstance().showSnackbar(forgotPasswordActivity, forgotPasswordActivity.getString(R.string.some_thing_went_wrong));
                    });
        } else {
            // When offline, no request is sent and no progress bar appears.
            CustomSnackbar.getInstance().showSnackbar(forgotPasswordActivity, forgotPasswordActivity.getString(R.string.no_internet));
        }

    }

    /**
     * This method is used for on Click Get Password
     *
     * @param v variable
     */
    public void onClickGetPassword(View v) {
        validation();
    }

    /**
     * This method is used for hide keyboard
     *
     * @param v variable
     */
    public void onHideKeyboard(View v) {
        Utility.hideKeyboardFrom(forgotPasswordActivity, v);
    }

    /**
     * This method is used for on Click Back To Login
     *
     * @param v variable
     */
    public void onClickBackToLogin(View v) {
        // LoginActivityVM starts this screen without clearing the back stack, so finishing it
        // returns to the login screen.
        forgotPasswordActivity.finish();
    }
}
