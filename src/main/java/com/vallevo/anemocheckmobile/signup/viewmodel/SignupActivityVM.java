/*
 * Drives the sign-up form through data binding. The constructor attaches watchers, drop-down
 * adapters and focus listeners; onClickSignUp runs validation, which either marks each bad field
 * through showFieldError or goes on to setSignUpValues, which builds the JSON, and signUpAPI,
 * which sends it. The country dialog reads its list from Room through CountryRepository, and the
 * blood groups come from JSON kept in the preferences. The ...Str fields are a shared cache that
 * validators and listeners refresh from the views before use, so they hold the last value read,
 * not live text.
 */
package com.vallevo.anemocheckmobile.signup.viewmodel;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.databinding.ActivitySignupScreenLayoutBinding;
import com.vallevo.anemocheckmobile.encrypt.AESProjectActivity;
import com.vallevo.anemocheckmobile.login.model.LoginResponseModel;
import com.vallevo.anemocheckmobile.roomdb.repository.CountryRepository;
import com.vallevo.anemocheckmobile.signup.adapter.CountryListArrayAdapter;
import com.vallevo.anemocheckmobile.signup.model.BloodTypeListResponse;
import com.vallevo.anemocheckmobile.signup.model.CountryCodeListModel;
import com.vallevo.anemocheckmobile.uiwidgets.CustomSnackbar;
import com.vallevo.anemocheckmobile.uiwidgets.ShowProgressBar;
import com.vallevo.anemocheckmobile.utils.Preferences;
import com.vallevo.anemocheckmobile.utils.Utility;
import com.vallevo.anemocheckmobile.webservice.config.APIConfiguration;
import com.vallevo.anemocheckmobile.webservice.interfaces.WebServicesApi;
import com.vallevo.anemocheckmobile.webservice.model.APIErrorHandler;
import com.vallevo.anemocheckmobile.webservice.model.ModelGenerator;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import static com.vallevo.anemocheckmobile.webservice.interfaces.WebServiceConstants.EMAIL_ID;
import static com.vallevo.anemocheckmobile.webservice.interfaces.WebServiceConstants.PASSWORD;

/**
 * Drives the sign-up screen. It fills the gender and blood group lists, masks the phone number,
 * validates the form and registers; a registered account then verifies its passcode in the
 * dialog that Utility.showPassCodeDialog opens.
 */
public class SignupActivityVM {
    /**
     * Set once in the constructor; every view this class touches is reached through it.
     */
    private final ActivitySignupScreenLayoutBinding signupBinding;
    private final Activity activity;
    private String emailIdStr;
    private String passwordStr;
    private String conPasswordStr;
    private String mobNoStr;
    private String dobStr;
    private String genderStr;
    /**
     * Read from couponCodeEt only in validation, just before the request is built.
     */
    private String couponCodeStr;
    /**
     * Holds the id of the chosen blood group rather than text. It stays 0 until an item is picked.
     */
    private int bloodTypeId = 0;
    /**
     * Holds the dial code typed or picked from the dialog, for example "+1"; it is sent under the
     * key countryCode.
     */
    private String mobNoCcStr;
    private final ShowProgressBar showProgressBar;
    /**
     * Refilled from Room each time the country dialog opens; the dialog's item click reads it by
     * position.
     */
    private final List<CountryCodeListModel> countryCodeListModels;
    /**
     * Obtains the shared AppDatabase instance, so every screen using CountryRepository works on
     * the same database.
     */
    private final CountryRepository countryRepository;
    /**
     * Assigned when the country dialog is built and replaced on each opening; the Room observer
     * sets its adapter.
     */
    private ListView countryListView;
    private MaterialDialog countryDialog;
    /**
     * Null until Room delivers the first list, which is why the search watcher checks it before
     * filtering.
     */
    private CountryListArrayAdapter countryListArrayAdapter;
    /**
     * Parsed from the preferences in setTextWatcher; the blood group item click maps a position to
     * an id through it.
     */
    private ArrayList<BloodTypeListResponse.BloodGroupList> bloodTypeList;

    public SignupActivityVM(Activity activity, ActivitySignupScreenLayoutBinding signupBinding) {
        this.signupBinding = signupBinding;
        this.activity = activity;
        // The progress bar and the country list exist before any listener is attached below.
        showProgressBar = new ShowProgressBar();
        this.countryCodeListModels = new ArrayList<>();
        countryRepository = new CountryRepository(this.activity);
        Utility.customTextView(activity, signupBinding.termsPolicyTv);
        // Besides the text watchers, setTextWatcher also fills both drop-downs and sets the
        // password focus listeners.
        setTextWatcher();
    }

    private void setTextWatcher() {
        // Each field gets its own watcher built with that field, and MyTextWatcher picks its
        // branch from that reference.
        signupBinding.emailAddressEt.addTextChangedListener(new MyTextWatcher(signupBinding.emailAddressEt));
        signupBinding.inputCountryCodeEt.addTextChangedListener(new MyTextWatcher(signupBinding.inputCountryCodeEt));
        signupBinding.inputDobEt.addTextChangedListener(new MyTextWatcher(signupBinding.inputDobEt));
        signupBinding.genderAcDd.addTextChangedListener(new MyTextWatcher(signupBinding.genderAcDd));
        signupBinding.bloodGroupAcDd.addTextChangedListener(new MyTextWatcher(signupBinding.bloodGroupAcDd));
        signupBinding.passwordEt.addTextChangedListener(new MyTextWatcher(signupBinding.passwordEt));
        signupBinding.conPasswordEt.addTextChangedListener(new MyTextWatcher(signupBinding.conPasswordEt));
        signupBinding.inputPhoneNoEt.addTextChangedListener(new MyTextWatcher(signupBinding.inputPhoneNoEt));

        // The gender labels come from the gender_arr resource; the gender item click reads the
        // same array by position.
        ArrayAdapter<String> genderTypeAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, activity.getResources().getStringArray(R.array.gender_arr));
        Type type = new TypeToken<List<BloodTypeListResponse.BloodGroupList>>() {
        }.getType();
        // The blood groups are the list the login screen stored under "bloodTypeArrayList". The
        // item click below indexes this list by position.
        bloodTypeList = new Gson().fromJson(Preferences.getPrefString(activity, "bloodTypeArrayList"), type);
        // ArrayAdapter shows each item through its toString, so the drop-down lists blood group
        // codes.
        ArrayAdapter<BloodTypeListResponse.BloodGroupList> bloodTypeAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, bloodTypeList);
        // When the constructor already runs on the UI thread, runOnUiThread runs this Runnable at
        // once rather than queuing it.
        activity.runOnUiThread(() -> {
            signupBinding.genderAcDd.setAdapter(genderTypeAdapter);
            signupBinding.bloodGroupAcDd.setAdapter(bloodTypeAdapter);
        });

        // genderStr is overwritten later from the field text by validateGender and
        // setSignUpValues, so this value does not last long.
        signupBinding.genderAcDd.setOnItemClickListener((adapterView, view, position, id) -> genderStr = activity.getResources().getStringArray(R.array.gender_arr)[position]);
        // Only a pick from the list changes bloodTypeId; text typed by hand into the field leaves
        // it at its last value.
        signupBinding.bloodGroupAcDd.setOnItemClickListener((parent, view, position, id) -> bloodTypeId = bloodTypeList.get(position).getId());

        signupBinding.passwordEt.setOnFocusChangeListener((v, hasFocus) -> {
            // The text is read on both focus gain and loss, so passwordStr is current whichever
            // way focus moves.
            passwordStr = signupBinding.passwordEt.getText().toString().trim();
            // On losing focus, a password that fails the rule is shown in red. On gaining focus,
            // the same message is shown in green as a hint.
            if (!hasFocus) {
                if (!Utility.validatePassword(passwordStr)) {
                    signupBinding.passwordTIL.setErrorTextAppearance(R.style.error_appearance_red);
                    signupBinding.passwordTIL.setError("The password must be at least 7 characters,at least 1 uppercase,1 lowercase and a number.");
                }
            } else {
                if (!Utility.validatePassword(passwordStr)) {
                    signupBinding.passwordTIL.setErrorTextAppearance(R.style.error_appearance_green);
                    signupBinding.passwordTIL.setError("The password must be at least 7 characters,at least 1 uppercase,1 lowercase and a number.");
                }
            }
        });

        // Both strings are refreshed, so the comparison uses the current text of each field rather
        // than a cached value.
        signupBinding.conPasswordEt.setOnFocusChangeListener((v, hasFocus) -> {
            conPasswordStr = signupBinding.conPasswordEt.getText().toString().trim();
            passwordStr = signupBinding.passwordEt.getText().toString().trim();
            if (!hasFocus) {
                if (!passwordStr.equals(conPasswordStr)) {
                    signupBinding.conPasswordTIL.setErrorTextAppearance(R.style.error_appearance_red);
                    signupBinding.conPasswordTIL.setError("Confirm password and password should be the same.");
                }
            } else {
                // A confirm field that is still empty on focus gets no mismatch message.
                if (conPasswordStr.length() > 0 && !passwordStr.equals(conPasswordStr)) {
                    signupBinding.conPasswordTIL.setErrorTextAppearance(R.style.error_appearance_green);
                    signupBinding.conPasswordTIL.setError("Confirm password and password should be the same.");
                }
            }
        });
    }

    /**
     * One watcher class serves several fields and tells them apart by the identity of the view it
     * was built with.
     */
    private class MyTextWatcher implements TextWatcher {
        /**
         * Compared by reference with the binding's views to choose a branch, so it must be the
         * exact view the watcher was added to.
         */
        private final View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        /**
         * Nothing to do before a change; TextWatcher requires the method.
         */
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * While the user types, any shown error is hidden and the hint restored. afterTextChanged
         * then runs the field's full check where it has one.
         */
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (view == signupBinding.emailAddressEt) {
                // Turning the hint back on and the error off undoes what showFieldError set when
                // the field failed.
                signupBinding.emailAddressTIl.setHintEnabled(true);
                signupBinding.emailAddressTIl.setErrorEnabled(false);
            } else if (view == signupBinding.inputCountryCodeEt) {
                signupBinding.countryCodeInputLayout.setHintEnabled(true);
                signupBinding.countryCodeInputLayout.setErrorEnabled(false);
            } else if (view == signupBinding.inputDobEt) {
                signupBinding.dobInputLayout.setHintEnabled(true);
                signupBinding.dobInputLayout.setErrorEnabled(false);
            } else if (view == signupBinding.inputPhoneNoEt) {
                signupBinding.phonNoInputLayout.setHintEnabled(true);
                signupBinding.phonNoInputLayout.setErrorEnabled(false);
                int mNoLength;
                String enteredMobNoStr = signupBinding.inputPhoneNoEt.getText().toString();
                // The length counts the text after the change, new character included.
                mNoLength = signupBinding.inputPhoneNoEt.getText().length();
                // Skipping input that ends in a separator lets the user delete back over "(", ")",
                // " " or "-" without the mask putting it straight back. The mask gives
                // "(555) 123-4567", as on the profile screen.
                if (enteredMobNoStr.endsWith("(") || enteredMobNoStr.endsWith(")") || enteredMobNoStr.endsWith(" ") || enteredMobNoStr.endsWith("-")) {
                } else {
                    // Each setText fires this watcher again, which chains the steps: typing "5" in
                    // an empty field gives "(5"; "(555" plus "1" is length 5 and becomes "(555)1",
                    // whose re-entry at length 6 gives "(555) 1"; "(555) 123" plus "4" is length
                    // 10 and becomes "(555) 123-4".
                    switch (mNoLength) {
                        case 1:
                            // The mark goes in before the last typed character, so the new digit
                            // stays at the end.
                            signupBinding.inputPhoneNoEt.setText(new StringBuilder(enteredMobNoStr).insert(enteredMobNoStr.length() - 1, "(").toString());
                            // Puts the cursor back at the end after setText, so typing continues
                            // after the new digit.
                            signupBinding.inputPhoneNoEt.setSelection(signupBinding.inputPhoneNoEt.getText().length());
                            break;
                        case 5:
                            signupBinding.inputPhoneNoEt.setText(new StringBuilder(enteredMobNoStr).insert(enteredMobNoStr.length() - 1, ")").toString());
                            signupBinding.inputPhoneNoEt.setSelection(signupBinding.inputPhoneNoEt.getText().length());
                            break;
                        case 6:
                            signupBinding.inputPhoneNoEt.setText(new StringBuilder(enteredMobNoStr).insert(enteredMobNoStr.length() - 1, " ").toString());
                            signupBinding.inputPhoneNoEt.setSelection(signupBinding.inputPhoneNoEt.getText().length());
                            break;
                        case 10:
                            signupBinding.inputPhoneNoEt.setText(new StringBuilder(enteredMobNoStr).insert(enteredMobNoStr.length() - 1, "-").toString());
                            signupBinding.inputPhoneNoEt.setSelection(signupBinding.inputPhoneNoEt.getText().length());
                            break;
                    }
                }
            } else if (view == signupBinding.genderAcDd) {
                signupBinding.genderInputLayout.setHintEnabled(true);
                signupBinding.genderInputLayout.setErrorEnabled(false);
            } else if (view == signupBinding.bloodGroupAcDd) {
                signupBinding.bloodGroupInputLayout.setHintEnabled(true);
                signupBinding.bloodGroupInputLayout.setErrorEnabled(false);
            } else if (view == signupBinding.passwordEt) {
                // The error style turns green once the field has text and red when it is empty, so
                // the rule reads as guidance while typing.
                if (signupBinding.passwordEt.length() > 0) {
                    signupBinding.passwordTIL.setErrorTextAppearance(R.style.error_appearance_green);
                } else {
                    signupBinding.passwordTIL.setErrorTextAppearance(R.style.error_appearance_red);
                }
                signupBinding.passwordTIL.setHintEnabled(true);
                signupBinding.passwordTIL.setErrorEnabled(false);
            } else if (view == signupBinding.conPasswordEt) {
                // Unlike the password branch, an empty confirm field keeps whatever error style
                // was set last.
                if (signupBinding.conPasswordEt.length() > 0) {
                    signupBinding.conPasswordTIL.setErrorTextAppearance(R.style.error_appearance_green);
                }
                signupBinding.conPasswordTIL.setHintEnabled(true);
                signupBinding.conPasswordTIL.setErrorEnabled(false);
            }
        }

        /**
         * Runs after onTextChanged has cleared the error, so for these four fields an invalid
         * value shows its message again on each keystroke; email, country code, phone and blood
         * group are fully checked only on submit.
         */
        public void afterTextChanged(Editable s) {
            if (view == signupBinding.inputDobEt) {
                validateDob();
            } else if (view == signupBinding.genderAcDd) {
                validateGender();
            } else if (view == signupBinding.passwordEt) {
                validatePassword();
            } else if (view == signupBinding.conPasswordEt) {
                validateConPassword();
            }
        }
    }

    /**
     * Bound to the layout, so tapping outside the fields hides the soft keyboard.
     */
    public void onHideKeyboard(View view) {
        Utility.hideKeyboardFrom(activity, view);
    }

    public void onClickBack(View view) {
        activity.finish();
    }

    /**
     * Nothing is sent while any check fails; validation decides whether setSignUpValues runs.
     */
    public void onClickSignUp(View view) {
        validation(view);
    }

    public void onDobClick(View view) {
        showDatePickerDialog();
    }

    public void onCountryCodeClick(View view) {
        showCountrySelectionDialog();
    }

    private void validation(View view) {
        // Reads the fields into the cache first, so setSignUpValues can send these values without
        // reading them again.
        emailIdStr = signupBinding.emailAddressEt.getText().toString().trim();
        passwordStr = signupBinding.passwordEt.getText().toString().trim();
        conPasswordStr = signupBinding.conPasswordEt.getText().toString().trim();
        mobNoStr = signupBinding.inputPhoneNoEt.getText().toString().trim();
        mobNoCcStr = signupBinding.inputCountryCodeEt.getText().toString().trim();
        couponCodeStr = signupBinding.couponCodeEt.getText().toString().trim();

        // Every field but the referral code is required.
        EditText[] inputArray = new EditText[]{
                signupBinding.emailAddressEt,
                signupBinding.inputCountryCodeEt,
                signupBinding.inputPhoneNoEt,
                signupBinding.genderAcDd,
                signupBinding.bloodGroupAcDd,
                signupBinding.inputDobEt,
                signupBinding.passwordEt,
                signupBinding.conPasswordEt,
        };
        // The keyboard is hidden after the check and before any field message is shown, whatever
        // the outcome.
        boolean isValid = Utility.validate(inputArray);
        Utility.hideKeyboardFrom(activity, view);
        if (!isValid) {
            // Each check puts its own message on its field.
            validateEmail();
            validateCountryCode();
            validatePhoneNo();
            validateGender();
            validateBloodGroup();
            validateDob();
            validatePassword();
            validateConPassword();
        } else if (!Utility.isValidEmail(emailIdStr)) {
            // Once every field has text, only the first failing rule is shown: email format, then
            // the password rule, then the match.
            validateEmail();
        } else if (!Utility.validatePassword(passwordStr)) {
            validatePassword();
        } else if (!passwordStr.equals(conPasswordStr)) {
            validateConPassword();
        } else {
            setSignUpValues();
        }
    }

    private void setSignUpValues() {
        // Gender and date are read again from the views, since the cached values may predate the
        // last edit.
        genderStr = signupBinding.genderAcDd.getText().toString().trim();
        dobStr = signupBinding.inputDobEt.getText().toString().trim();
        // Only the labels "Male", "Female" and "Other" map to codes 1 to 3, as on the profile
        // screen.
        int gender = 0;
        // Any label other than the three leaves gender at 0, and 0 is then sent as it is.
        switch (genderStr) {
            case "Male":
                gender = 1;
                break;
            case "Female":
                gender = 2;
                break;
            case "Other":
                gender = 3;
                break;
        }
        // The keys are the sign-up fields the server reads; EMAIL_ID and PASSWORD come from
        // WebServiceConstants.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(EMAIL_ID, emailIdStr);
            jsonObject.put(PASSWORD, passwordStr);
            jsonObject.put("countryCode", mobNoCcStr);
            jsonObject.put("mobileNumber", mobNoStr);
            jsonObject.put("dob", dobStr);
            jsonObject.put("gender", gender);
            // Sends the id from the last pick in the list, or 0 if none was ever picked.
            jsonObject.put("blood_group", bloodTypeId);
            // The referral code is optional; an empty field sends "".
            jsonObject.put("coupon_code", couponCodeStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        signUpAPI(jsonObject.toString());
    }

    private void signUpAPI(String signUpReqStr) {
        // Without a reachable network no request starts, and a snackbar says so instead.
        if (Utility.InternetReachability.getInstance().isReachable()) {
            // The progress bar is dismissed in both the success and the error callback.
            showProgressBar.showProgressBar(activity);
            // Like login, registering passes only the device id, since there is no token yet.
            WebServicesApi webServicesApi =
                    APIConfiguration.createService(WebServicesApi.class, Utility.getUniqueId(activity));
            // The call runs on the io scheduler and its result is handled on the main thread,
            // where the toast, the preferences writes and the dialog happen.
            webServicesApi.signUp(ModelGenerator.getSignUpData(signUpReqStr)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(responseObj -> {
                        showProgressBar.dismissProgressBar();
                        // Success here means an HTTP code in the 2xx range; any other code goes to
                        // APIErrorHandler together with the error body.
                        if (responseObj.isSuccessful()) {
                            try {
                                // The body's result text is passed through
                                // AESProjectActivity.decryptData, and the output is parsed as a
                                // LoginResponseModel.
                                String base64Text = Objects.requireNonNull(responseObj.body()).getResult();
                                String decryptedText = AESProjectActivity.decryptData(base64Text);
                                LoginResponseModel loginResponseModel = new Gson().fromJson(decryptedText, LoginResponseModel.class);
                                Toast.makeText(activity, loginResponseModel.getResult().getPersonalDetails().getMessage(), Toast.LENGTH_LONG).show();
                                // The new account is not verified yet. The token, pending test
                                // count and email are stored first, as login does, so the
                                // passcode dialog can verify with them.
                                Preferences.setPrefString(activity, "userToken", loginResponseModel.getResult().getPersonalDetails().getToken());
                                Preferences.setPrefInt(activity, "pendingTest", loginResponseModel.getResult().getPersonalDetails().getPendingTest());
                                Preferences.setPrefString(activity, "emailId", loginResponseModel.getResult().getPersonalDetails().getEmail());
                                Utility.showPassCodeDialog(activity, "fromSignUp");
                            } catch (Exception e) {
                                // An exception in decrypting or parsing is only logged, and the
                                // passcode dialog does not open.
                                e.printStackTrace();
                            }
                        } else {
                            int responseCode = responseObj.code();
                            try {
                                // The error body can be read only once, and its text is handed
                                // straight to the handler.
                                APIErrorHandler.getInstance().errorHandler(activity, responseCode, Objects.requireNonNull(responseObj.errorBody()).string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }, throwable -> {
                        // Failures reported by the stream land here and show a generic message.
                        showProgressBar.dismissProgressBar();
                        CustomSnackbar.getInstance().showSnackbar(activity,
                                activity.getString(R.string.some_thing_went_wrong));
                    });
        } else {
            CustomSnackbar.getInstance().showSnackbar(activity,
                    activity.getString(R.string.no_internet));
        }
    }

    private void getCountryListFromDb() {
        // Cleared before the observer is added, so a reopened dialog starts from an empty list.
        countryCodeListModels.clear();
        // countryListView must already be assigned, because the observer sets its adapter.
        countryRepository.getCountries().observe((LifecycleOwner) activity, countries -> {
            // Each Room entity is copied into a CountryCodeListModel, since the adapter and the
            // item click work on that type.
            for (int i = 0; i < Objects.requireNonNull(countries).size(); i++) {
                CountryCodeListModel countryCodeListModel = new CountryCodeListModel();
                countryCodeListModel.setCode(countries.get(i).getCode());
                countryCodeListModel.setDialCode(countries.get(i).getDialCode());
                countryCodeListModel.setName(countries.get(i).getName());
                countryCodeListModels.add(countryCodeListModel);
            }
            countryListArrayAdapter = new CountryListArrayAdapter(activity, countryCodeListModels);
            countryListView.setAdapter(countryListArrayAdapter);
        });
    }

    private void showCountrySelectionDialog() {
        // With autoDismiss off, the dialog closes only through the item click or the close button.
        countryDialog = new MaterialDialog.Builder(activity)
                .typeface(Utility.typefaceRegular(activity), Utility.typefaceRegular(activity))
                .customView(R.layout.country_selection_dialog, false)
                .autoDismiss(false).build();
        // The views are looked up on the built dialog before it is shown.
        countryListView = (ListView) countryDialog.findViewById(R.id.countryList);
        EditText countryEditText = (EditText) countryDialog.findViewById(R.id.countryEditText);
        ImageButton imageButton = (ImageButton) countryDialog.findViewById(R.id.closeIb);
        getCountryListFromDb();
        countryDialog.show();

        // The search watcher only filters the adapter, so typing has no effect until Room has
        // delivered the list.
        countryEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text containing "+" or made only of digits filters by dial code, and anything
                // else filters by name.
                String text = countryEditText.getText().toString().toLowerCase(Locale.getDefault());
                if (text.contains("+")) {
                    if (countryListArrayAdapter != null) {
                        countryListArrayAdapter.countryCodeFilter(text);
                    }
                } else if (Utility.isNumeric(text)) {
                    if (countryListArrayAdapter != null) {
                        countryListArrayAdapter.countryCodeFilter(text);
                    }
                } else {
                    if (countryListArrayAdapter != null) {
                        countryListArrayAdapter.countryNameFilter(text);
                    }
                }
            }
        });

        // A new dialog and list view are built on each opening, so this listener is set again each
        // time.
        countryListView.setOnItemClickListener((adapterView, view, position, id) -> {
            // The field receives the dial code, not the country code.
            String countryCode = countryCodeListModels.get(position).getDialCode();
            signupBinding.inputCountryCodeEt.setText(countryCode);
            Utility.hideKeyboardFrom(activity, view);
            countryDialog.dismiss();
        });
        // Closing with the button leaves the country field as it was.
        imageButton.setOnClickListener(view -> countryDialog.dismiss());
    }

    //Show DatePickerDialog
    private void showDatePickerDialog() {
        // The current field text seeds the picker, so reopening it shows the date picked before.
        String enteredDobStr = signupBinding.inputDobEt.getText().toString();
        Calendar calendar = Calendar.getInstance();
        // The chosen date is stored as yyyy-MM-dd both on screen and in dobStr.
        DatePickerDialog.OnDateSetListener myDateListener = (view, year, monthOfYear, dayOfMonth) -> {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // setText fires the date watcher, which runs validateDob and clears the field's error.
            signupBinding.inputDobEt.setText(simpleDateFormat.format(calendar.getTime()));
            dobStr = simpleDateFormat.format(calendar.getTime());
        };
        DatePickerDialog datePickerDialog;
        // An empty field opens the picker on today, which lies past the maximum set below, so the
        // picker moves to that maximum.
        if (enteredDobStr.equals("")) {
            datePickerDialog = new DatePickerDialog(activity,
                    myDateListener,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
            );
        } else {
            // The split relies on the yyyy-MM-dd text the listener writes; the middle part is
            // lowered by 1 because DatePickerDialog counts months from 0.
            String[] parts = enteredDobStr.split("-");
            datePickerDialog = new DatePickerDialog(activity, myDateListener, Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        }

        // Birth dates run from 1 January 1950 to today minus 16 years, as on the profile screen.
        Calendar calendarMax = Calendar.getInstance();
        // Keeps today's month and day, so the latest allowed date is the same calendar day 16
        // years back.
        calendarMax.set(calendarMax.get(Calendar.YEAR) - 16, calendarMax.get(Calendar.MONTH), calendarMax.get(Calendar.DAY_OF_MONTH));

        Calendar calendarMin = Calendar.getInstance();
        calendarMin.set(1950, Calendar.JANUARY, 1);
        // The bounds are set after construction; a seed date outside them is moved inside by the
        // picker.
        datePickerDialog.getDatePicker().setMaxDate(calendarMax.getTimeInMillis());
        datePickerDialog.getDatePicker().setMinDate(calendarMin.getTimeInMillis());

        datePickerDialog.show();
    }

    private void validateEmail() {
        // The field is read fresh; an empty value and a malformed one get different messages, and
        // a valid email clears the error.
        emailIdStr = signupBinding.emailAddressEt.getText().toString().trim();
        if (emailIdStr.isEmpty()) {
            showFieldError(signupBinding.emailAddressTIl, signupBinding.emailAddressEt, "Please enter your email.");
        } else if (!Utility.isValidEmail(emailIdStr)) {
            showFieldError(signupBinding.emailAddressTIl, signupBinding.emailAddressEt, "Please enter your valid email.");
        } else {
            signupBinding.emailAddressTIl.setErrorEnabled(false);
        }
    }

    private void validateCountryCode() {
        // Only emptiness is checked; the dial code's form is not.
        if (signupBinding.inputCountryCodeEt.getText().toString().trim().isEmpty()) {
            showFieldError(signupBinding.countryCodeInputLayout, signupBinding.inputCountryCodeEt, "Please select the country code.");
        } else {
            signupBinding.countryCodeInputLayout.setErrorEnabled(false);
        }
    }

    private void validatePhoneNo() {
        // Only emptiness is checked here; the mask shapes the number while typing.
        if (signupBinding.inputPhoneNoEt.getText().toString().trim().isEmpty()) {
            showFieldError(signupBinding.phonNoInputLayout, signupBinding.inputPhoneNoEt, "Please enter your phone number.");
        } else {
            signupBinding.phonNoInputLayout.setErrorEnabled(false);
        }
    }

    private void validateGender() {
        // Updates genderStr as a side effect.
        genderStr = signupBinding.genderAcDd.getText().toString().trim();
        if (genderStr.isEmpty()) {
            showFieldError(signupBinding.genderInputLayout, signupBinding.genderAcDd, "Please enter the gender.");
        } else {
            signupBinding.genderInputLayout.setErrorEnabled(false);
            // A valid gender takes focus off the drop-down.
            signupBinding.genderAcDd.clearFocus();
        }
    }

    private void validateBloodGroup() {
        if (signupBinding.bloodGroupAcDd.getText().toString().trim().isEmpty()) {
            showFieldError(signupBinding.bloodGroupInputLayout, signupBinding.bloodGroupAcDd, "Please select the blood group.");
        } else {
            signupBinding.bloodGroupInputLayout.setErrorEnabled(false);
        }
    }

    private void validateDob() {
        // Updates dobStr as a side effect.
        dobStr = signupBinding.inputDobEt.getText().toString().trim();
        if (dobStr.isEmpty()) {
            showFieldError(signupBinding.dobInputLayout, signupBinding.inputDobEt, "Please enter your date of birth.");
        } else {
            signupBinding.dobInputLayout.setErrorEnabled(false);
            // A valid date takes focus off the field.
            signupBinding.inputDobEt.clearFocus();
        }
    }

    private void validatePassword() {
        passwordStr = signupBinding.passwordEt.getText().toString().trim();
        // An empty password gets the same rule message as one that breaks the rule.
        if (passwordStr.isEmpty() || !Utility.validatePassword(passwordStr)) {
            showFieldError(signupBinding.passwordTIL, signupBinding.passwordEt, "The password must be at least 7 characters,at least 1 uppercase,1 lowercase and a number.");
        } else {
            signupBinding.passwordTIL.setErrorEnabled(false);
        }
    }

    private void validateConPassword() {
        // The password is read again too, so a change to it after the confirm field was typed is
        // still compared.
        passwordStr = signupBinding.passwordEt.getText().toString().trim();
        conPasswordStr = signupBinding.conPasswordEt.getText().toString().trim();
        if (conPasswordStr.isEmpty()) {
            showFieldError(signupBinding.conPasswordTIL, signupBinding.conPasswordEt, "Please confirm your password.");
        } else if (!passwordStr.equals(conPasswordStr)) {
            showFieldError(signupBinding.conPasswordTIL, signupBinding.conPasswordEt, "Confirm password and password should be the same.");
        } else {
            signupBinding.conPasswordTIL.setErrorEnabled(false);
        }
    }

    /**
     * Shows the message on the field's TextInputLayout and scrolls the form to the field.
     */
    private void showFieldError(TextInputLayout inputLayout, View field, String message) {
        inputLayout.setErrorEnabled(true);
        // The hint is hidden while the message shows; onTextChanged turns both back when the user
        // types.
        inputLayout.setHintEnabled(false);
        inputLayout.setError(message);
        // Each call scrolls the form so the failing field is in view.
        Utility.scrollToView(activity, signupBinding.scrollView, field);
    }
}
