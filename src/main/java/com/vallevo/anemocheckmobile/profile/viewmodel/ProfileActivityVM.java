/*
 * Loads the profile for the stored user token from the web service, fills the bound form, checks
 * edits as the user types and on save, and sends an update request. The constructor wires the
 * listeners and then calls getProfileData, whose response is decrypted and passed to
 * setProfileValues. A save runs onClickProfileSave, then validation, then setProfileUpdateValues,
 * then updateProfileAPI. The fields such as genderStr, dobStr, passwordStr, bloodTypeId and
 * selectedDate are shared state: listeners, validators and the date picker write them, and the
 * request is built from whatever was written last. Country dial codes come from a local database
 * through a search dialog, and blood groups come from a JSON list kept in preferences.
 */
package com.vallevo.anemocheckmobile.profile.viewmodel;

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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.databinding.ProfileScreenLayoutBinding;
import com.vallevo.anemocheckmobile.encrypt.AESProjectActivity;
import com.vallevo.anemocheckmobile.login.model.LoginResponseModel;
import com.vallevo.anemocheckmobile.profile.model.ProfileUpdateReqModel;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class ProfileActivityVM {
    private final ProfileScreenLayoutBinding profileScreenLayoutBinding;
    private final Activity activity;
    /**
     * These strings cache trimmed form text. validation() and the validate methods refresh them,
     * and setProfileUpdateValues sends them as they stand. dobStr and genderStr are written only
     * by their validators, the date picker or the gender item click, never read back from the
     * screen at save time.
     */
    private String emailIdStr;
    private String passwordStr;
    private String conPasswordStr;
    private String mobNoStr;
    private String dobStr;
    private String genderStr;
    /**
     * Holds the id of the chosen blood group rather than text. It is set from the loaded profile and
     * from a picked item.
     */
    private int bloodTypeId = 0;
    /**
     * Dial code text read from inputCountryCodeEt in validation(). It is filled either from the
     * loaded profile or from a pick in the country dialog.
     */
    private String mobNoCcStr;
    private final ShowProgressBar showProgressBar;
    /**
     * Created once and cleared each time countries are loaded. The country dialog's item click
     * indexes it by list position, so it must be the same list the adapter was built from.
     */
    private final List<CountryCodeListModel> countryCodeListModels;
    private final CountryRepository countryRepository;
    /**
     * The next three are set when the country dialog opens. The adapter stays null until the
     * database observer first delivers rows, which is why the search watcher checks it for null.
     */
    private ListView countryListView;
    private MaterialDialog countryDialog;
    private CountryListArrayAdapter countryListArrayAdapter;
    /**
     * Parsed from preference JSON. Its order matches the blood group dropdown, so a clicked
     * position and a loop index in setProfileValues both refer to the same entry.
     */
    private ArrayList<BloodTypeListResponse.BloodGroupList> bloodTypeList;


    /**
     * Building this object starts a network request, because setTextWatcher ends by calling
     * getProfileData. The binding must therefore already be inflated when it is passed in.
     */
    public ProfileActivityVM(Activity activity, ProfileScreenLayoutBinding profileScreenLayoutBinding) {
        this.profileScreenLayoutBinding = profileScreenLayoutBinding;
        this.activity = activity;
        showProgressBar = new ShowProgressBar();
        this.countryCodeListModels = new ArrayList<>();
        countryRepository = new CountryRepository(this.activity);
        setTextWatcher();
    }


    /**
     * Does more than attach watchers: it also sets the adapters and the focus rules, then loads
     * the profile. The order matters, since bloodTypeList must be parsed before getProfileData can
     * reach setProfileValues, which loops over it.
     */
    private void setTextWatcher() {

        profileScreenLayoutBinding.inputDobEt.addTextChangedListener(new MyTextWatcher(profileScreenLayoutBinding.inputDobEt));
        profileScreenLayoutBinding.genderAcDd.addTextChangedListener(new MyTextWatcher(profileScreenLayoutBinding.genderAcDd));
        profileScreenLayoutBinding.passwordEt.addTextChangedListener(new MyTextWatcher(profileScreenLayoutBinding.passwordEt));
        profileScreenLayoutBinding.conPasswordEt.addTextChangedListener(new MyTextWatcher(profileScreenLayoutBinding.conPasswordEt));
        profileScreenLayoutBinding.inputPhoneNoEt.addTextChangedListener(new MyTextWatcher(profileScreenLayoutBinding.inputPhoneNoEt));

        // The order of gender_arr is relied on elsewhere. setProfileValues maps codes 1, 2 and 3
        // to indices 0, 1 and 2, and setProfileUpdateValues maps the texts "Male", "Female" and
        // "Other" back to 1, 2 and 3.
        ArrayAdapter<String> genderTypeAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, activity.getResources().getStringArray(R.array.gender_arr));
        Type type = new TypeToken<List<BloodTypeListResponse.BloodGroupList>>() {
        }.getType();
        // The TypeToken keeps the generic element type so that Gson builds BloodGroupList objects
        // rather than maps. The dropdown shows each entry through its toString.
        bloodTypeList = new Gson().fromJson(Preferences.getPrefString(activity, "bloodTypeArrayList"), type);
        ArrayAdapter<BloodTypeListResponse.BloodGroupList> bloodTypeAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, bloodTypeList);
        // runOnUiThread runs the block at once when already on the UI thread, and otherwise posts
        // it there.
        activity.runOnUiThread(() -> {
            profileScreenLayoutBinding.genderAcDd.setAdapter(genderTypeAdapter);
            profileScreenLayoutBinding.bloodGroupAcDd.setAdapter(bloodTypeAdapter);
        });

        // The gender item click stores the chosen array string. Typed text reaches genderStr only
        // through validateGender.
        profileScreenLayoutBinding.genderAcDd.setOnItemClickListener((adapterView, view, position, id) -> genderStr = activity.getResources().getStringArray(R.array.gender_arr)[position]);
        // The clicked position is used directly as an index into bloodTypeList, the list that
        // backs bloodTypeAdapter.
        profileScreenLayoutBinding.bloodGroupAcDd.setOnItemClickListener((parent, view, position, id) -> bloodTypeId = bloodTypeList.get(position).getId());

        // Either way the same rule message is shown, and only its style differs. It turns red when
        // focus leaves a password that fails the rule, and green while the field is focused, so it
        // reads as guidance during typing.
        profileScreenLayoutBinding.passwordEt.setOnFocusChangeListener((v, hasFocus) -> {
                    passwordStr = profileScreenLayoutBinding.passwordEt.getText().toString().trim();
                    if (!hasFocus) {
                        if (!Utility.validatePassword(passwordStr)) {
                            profileScreenLayoutBinding.passwordTIL.setErrorTextAppearance(R.style.error_appearance_red);
                            profileScreenLayoutBinding.passwordTIL.setError("The password must be at least 7 characters,at least 1 uppercase,1 lowercase and a number.");
                        }
                    } else {
                        if (!Utility.validatePassword(passwordStr)) {
                            profileScreenLayoutBinding.passwordTIL.setErrorTextAppearance(R.style.error_appearance_green);
                            profileScreenLayoutBinding.passwordTIL.setError("The password must be at least 7 characters,at least 1 uppercase,1 lowercase and a number.");
                        }
                    }

                }

        );

        // While the field has focus, a mismatch is flagged only once something is typed, so
        // entering an empty confirm field shows nothing. On leaving, any difference is flagged;
        // two empty fields count as equal.
        profileScreenLayoutBinding.conPasswordEt.setOnFocusChangeListener((v, hasFocus) -> {
                    conPasswordStr = profileScreenLayoutBinding.conPasswordEt.getText().toString().trim();
                    passwordStr = profileScreenLayoutBinding.passwordEt.getText().toString().trim();
                    if (!hasFocus) {
                        if (!passwordStr.equals(conPasswordStr)) {
                            profileScreenLayoutBinding.conPasswordTIL.setErrorTextAppearance(R.style.error_appearance_red);
                            profileScreenLayoutBinding.conPasswordTIL.setError("Confirm password and password should be the same.");
                        }
                    } else {
                        if (conPasswordStr.length() > 0 && !passwordStr.equals(conPasswordStr)) {
                            profileScreenLayoutBinding.conPasswordTIL.setErrorTextAppearance(R.style.error_appearance_green);
                            profileScreenLayoutBinding.conPasswordTIL.setError("Confirm password and password should be the same.");
                        }

                    }

                }

        );
        // The profile is fetched last so the adapters, lists and listeners exist before the
        // response fills the form. The setText calls in setProfileValues then fire MyTextWatcher,
        // which runs the validators.
        getProfileData();
    }

    /**
     * Sends no request when the reachability check fails, and shows the no-internet snackbar
     * instead. Otherwise the service is built with the device id and the stored token. The request
     * runs on the io scheduler and its result is handled on the main thread, so UI calls in the
     * callbacks are on that thread.
     */
    private void getProfileData() {
        if (Utility.InternetReachability.getInstance().isReachable()) {
            showProgressBar.showProgressBar(activity);
            WebServicesApi webServicesApi =
                    APIConfiguration.createService(WebServicesApi.class,
                            Utility.getUniqueId(activity), Preferences.getPrefString(activity, "userToken"));
            webServicesApi.getProfileData().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(responseObj -> {
                        // The progress bar is dismissed first in both the success and the error
                        // callbacks, so it never stays up after a reply or a failure.
                        showProgressBar.dismissProgressBar();
                        if (responseObj.isSuccessful()) {
                            try {
                                // A successful body carries its result as Base64 text. It is
                                // decrypted and then parsed as a LoginResponseModel. Any failure
                                // along the way shows the generic snackbar, and the form keeps
                                // whatever it showed before.
                                String base64Text = Objects.requireNonNull(responseObj.body()).getResult();
                                String decryptedText = AESProjectActivity.decryptData(base64Text);
                                LoginResponseModel loginResponseModel = new Gson().fromJson(decryptedText, LoginResponseModel.class);
                                setProfileValues(loginResponseModel);
                            } catch (Exception e) {
                                e.printStackTrace();
                                CustomSnackbar.getInstance().showSnackbar(activity,
                                        activity.getString(R.string.some_thing_went_wrong));
                            }
                        } else {
                            int responseCode = responseObj.code();
                            try {
                                // For a non-2xx response, the code and raw error body go to
                                // APIErrorHandler. Reading the body can throw IOException, which
                                // shows the generic snackbar.
                                APIErrorHandler.getInstance().errorHandler(activity, responseCode, Objects.requireNonNull(responseObj.errorBody()).string());
                            } catch (IOException e) {
                                e.printStackTrace();
                                CustomSnackbar.getInstance().showSnackbar(activity,
                                        activity.getString(R.string.some_thing_went_wrong));
                            }
                        }
                    }, throwable -> {
                        // Failures that reach the error consumer, such as transport errors, only
                        // dismiss the progress bar and show the generic snackbar. The form is left
                        // as it was.
                        showProgressBar.dismissProgressBar();
                        CustomSnackbar.getInstance().showSnackbar(activity,
                                activity.getString(R.string.some_thing_went_wrong));
                    });
        } else {
            CustomSnackbar.getInstance().showSnackbar(activity,
                    activity.getString(R.string.no_internet));
        }
    }

    /**
     * Set when the profile response is applied and when a date is picked. The save check compares
     * it against the current date.
     */
    private Date selectedDate;

    /**
     * Copies the profile into the form. Setting text also fires the watchers: the gender and date
     * of birth texts are copied into genderStr and dobStr by validateGender and validateDob, so an
     * unedited save sends the loaded values.
     */
    private void setProfileValues(LoginResponseModel loginResponseModel) {
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // The server date is parsed as yyyy-MM-dd. On a ParseException the stack trace is
            // printed and selectedDate keeps its previous value.
            selectedDate = inputDateFormat.parse(loginResponseModel.getResult().getPersonalDetails().getDob());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        profileScreenLayoutBinding.emailAddressEt.setText(loginResponseModel.getResult().getPersonalDetails().getEmail());
        profileScreenLayoutBinding.inputCountryCodeEt.setText(loginResponseModel.getResult().getPersonalDetails().getMobileNumber().getCountryCodeID());
        // setText runs MyTextWatcher once with the whole value. Its formatter therefore inserts a
        // character only if that full length is 1, 5, 6 or 10 and the text does not end in a
        // separator.
        profileScreenLayoutBinding.inputPhoneNoEt.setText(loginResponseModel.getResult().getPersonalDetails().getMobileNumber().getNumber());
        // Gender codes 1 to 3 pick array entries 0 to 2. Any other code leaves the gender field as
        // it was.
        switch (loginResponseModel.getResult().getPersonalDetails().getGender()) {
            case 1:
                profileScreenLayoutBinding.genderAcDd.setText(activity.getResources()
                        .getStringArray(R.array.gender_arr)[0]);
                break;
            case 2:
                profileScreenLayoutBinding.genderAcDd.setText(activity.getResources()
                        .getStringArray(R.array.gender_arr)[1]);
                break;
            case 3:
                profileScreenLayoutBinding.genderAcDd.setText(activity.getResources()
                        .getStringArray(R.array.gender_arr)[2]);
                break;
        }
        profileScreenLayoutBinding.inputDobEt.setText(loginResponseModel.getResult().getPersonalDetails().getDob());
        // The server sends the blood group name, but the field shows the group code. There is no
        // break, so the last matching entry wins. bloodTypeId keeps that id until the user picks
        // another item.
        for (int i = 0; i < bloodTypeList.size(); i++) {
            // Names are compared with equals, so case and spacing must match exactly. If no entry
            // matches, both the field and bloodTypeId keep their current values, which is 0 before
            // any pick.
            if (bloodTypeList.get(i).getBloodGroupName().equals(loginResponseModel.getResult().getPersonalDetails().getBlood_group())) {
                profileScreenLayoutBinding.bloodGroupAcDd.setText(bloodTypeList.get(i).getBloodGroupCode());
                bloodTypeId = bloodTypeList.get(i).getId();
            }
        }
    }

    /**
     * One class serves all five fields; the view passed in setTextWatcher selects the branch by
     * identity. onTextChanged clears errors and formats the phone number. afterTextChanged runs
     * the validator for date of birth, gender, password and confirm password, while the phone
     * field has no validator.
     */
    private class MyTextWatcher implements TextWatcher {
        private final View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (view == profileScreenLayoutBinding.inputDobEt) {
                profileScreenLayoutBinding.dobInputLayout.setHintEnabled(true);
                profileScreenLayoutBinding.dobInputLayout.setErrorEnabled(false);
            } else if (view == profileScreenLayoutBinding.inputPhoneNoEt) {
                int mNoLength;
                String enteredMobNoStr = profileScreenLayoutBinding.inputPhoneNoEt.getText().toString();
                mNoLength = profileScreenLayoutBinding.inputPhoneNoEt.getText().length();
                // Text ending in a separator is left alone, so deleting back to "(551) " does not
                // re-add a character. Worked input: "5" becomes "(5". "(5512" (length 5) becomes
                // "(551)2". That setText re-enters the watcher at length 6, which gives "(551) 2".
                // Typing on to "(551) 2345" (length 10) gives "(551) 234-5".
                if (enteredMobNoStr.endsWith("(") || enteredMobNoStr.endsWith(")") || enteredMobNoStr.endsWith(" ") || enteredMobNoStr.endsWith("-")) {
                } else {
                    switch (mNoLength) {
                        case 1:
                            // Each insertion goes before the last typed character. setText
                            // re-enters this watcher with the new length, and setSelection puts
                            // the cursor back at the end.
                            profileScreenLayoutBinding.inputPhoneNoEt.setText(new StringBuilder(enteredMobNoStr).insert(enteredMobNoStr.length() - 1, "(").toString());
                            profileScreenLayoutBinding.inputPhoneNoEt.setSelection(profileScreenLayoutBinding.inputPhoneNoEt.getText().length());
                            break;
                        case 5:
                            profileScreenLayoutBinding.inputPhoneNoEt.setText(new StringBuilder(enteredMobNoStr).insert(enteredMobNoStr.length() - 1, ")").toString());
                            profileScreenLayoutBinding.inputPhoneNoEt.setSelection(profileScreenLayoutBinding.inputPhoneNoEt.getText().length());
                            break;
                        case 6:
                            profileScreenLayoutBinding.inputPhoneNoEt.setText(new StringBuilder(enteredMobNoStr).insert(enteredMobNoStr.length() - 1, " ").toString());
                            profileScreenLayoutBinding.inputPhoneNoEt.setSelection(profileScreenLayoutBinding.inputPhoneNoEt.getText().length());
                            break;
                        case 10:
                            profileScreenLayoutBinding.inputPhoneNoEt.setText(new StringBuilder(enteredMobNoStr).insert(enteredMobNoStr.length() - 1, "-").toString());
                            profileScreenLayoutBinding.inputPhoneNoEt.setSelection(profileScreenLayoutBinding.inputPhoneNoEt.getText().length());
                            break;
                    }
                }
            } else if (view == profileScreenLayoutBinding.genderAcDd) {
                profileScreenLayoutBinding.genderInputLayout.setHintEnabled(true);
                profileScreenLayoutBinding.genderInputLayout.setErrorEnabled(false);
            } else if (view == profileScreenLayoutBinding.passwordEt) {

                // Picks the style for the next error shown on this field, green while text is
                // present and red when empty, then hides any current error.
                if (profileScreenLayoutBinding.passwordEt.length() > 0) {
                    profileScreenLayoutBinding.passwordTIL.setErrorTextAppearance(R.style.error_appearance_green);
                } else {
                    profileScreenLayoutBinding.passwordTIL.setErrorTextAppearance(R.style.error_appearance_red);
                }
                profileScreenLayoutBinding.passwordTIL.setHintEnabled(true);
                profileScreenLayoutBinding.passwordTIL.setErrorEnabled(false);
            } else if (view == profileScreenLayoutBinding.conPasswordEt) {
                // Same idea for the confirm field: green while it has text. Either way the error
                // is hidden before the validator in afterTextChanged decides again.
                if (profileScreenLayoutBinding.conPasswordEt.length() > 0) {
                    profileScreenLayoutBinding.conPasswordTIL.setErrorTextAppearance(R.style.error_appearance_green);
                } else {
                    profileScreenLayoutBinding.conPasswordTIL.setErrorEnabled(false);
                }
                profileScreenLayoutBinding.conPasswordTIL.setHintEnabled(true);
                profileScreenLayoutBinding.conPasswordTIL.setErrorEnabled(false);
            }
        }

        /**
         * Runs after every edit, including programmatic setText, so errors can appear and the
         * scroll view can jump while the user types.
         */
        public void afterTextChanged(Editable s) {
            if (view == profileScreenLayoutBinding.inputDobEt) {
                validateDob();
            } else if (view == profileScreenLayoutBinding.genderAcDd) {
                validateGender();
            } else if (view == profileScreenLayoutBinding.passwordEt) {
                validatePassword();
            } else if (view == profileScreenLayoutBinding.conPasswordEt) {
                validateConPassword();
            }
        }
    }

    /**
     * Hides the soft keyboard for the given view.
     */
    public void onHideKeyboard(View view) {
        Utility.hideKeyboardFrom(activity, view);

    }

    /**
     * Closes the screen without saving any edits.
     */
    public void onClickBack(View view) {
        activity.finish();
    }

    public void onClickProfileSave(View view) {
        validation(view);
    }

    /**
     * The date of birth and gender must be non-empty for Utility.validate; if either is empty,
     * both validators run to show their errors. Next, a future selectedDate stops the save. Only
     * then are the password rules applied.
     */
    private void validation(View view) {

        emailIdStr = profileScreenLayoutBinding.emailAddressEt.getText().toString().trim();
        conPasswordStr = profileScreenLayoutBinding.conPasswordEt.getText().toString().trim();
        passwordStr = profileScreenLayoutBinding.passwordEt.getText().toString().trim();
        mobNoStr = profileScreenLayoutBinding.inputPhoneNoEt.getText().toString().trim();
        mobNoCcStr = profileScreenLayoutBinding.inputCountryCodeEt.getText().toString().trim();

        EditText[] inputArray = new EditText[]{
                profileScreenLayoutBinding.inputDobEt,
                profileScreenLayoutBinding.genderAcDd,
        };

        boolean isValid = Utility.validate(inputArray);
        // The keyboard is hidden before any error, scroll or snackbar shows.
        Utility.hideKeyboardFrom(activity, view);
        if (!isValid) {
            validateDob();
            validateGender();
        } else {
            // selectedDate comes from parsing the profile's date of birth, or from the date picker. A
            // negative result means that date lies after the current date, and the save is refused.
            if (Utility.getCurrentDate().compareTo(selectedDate) < 0) {
                CustomSnackbar.getInstance().showSnackbar(activity, "Selected date is greater than current date.");
            } else {

                // The password is optional. A non-empty password must pass
                // Utility.validatePassword and equal the confirm text. For example, "Abcdef1" in
                // both fields reaches setProfileUpdateValues, while "Abcdef1" against "Abcdef2"
                // shows the mismatch error.
                if (!passwordStr.isEmpty()) {
                    if (!Utility.validatePassword(passwordStr)) {
                        validatePassword();
                    } else {
                        if (!passwordStr.equals(conPasswordStr)) {
                            validateConPassword();
                        } else {
                            setProfileUpdateValues();
                        }
                    }
                } else if (!conPasswordStr.isEmpty()) {
                    if (!Utility.validatePassword(conPasswordStr)) {
                        validateConPassword();
                    } else {
                        if (!passwordStr.equals(conPasswordStr)) {
                            validateConPassword();
                        } else {
                            setProfileUpdateValues();
                        }
                    }
                } else {
                    // Both password fields are empty, so the request is built with passwordStr as
                    // an empty string.
                    setProfileUpdateValues();
                }
            }

        }
    }

    /**
     * Builds the request only from the cached fields, not from the screen. A genderStr that
     * matches none of the three labels leaves gender unset on the model.
     */
    private void setProfileUpdateValues() {
        ProfileUpdateReqModel profileUpdateReqModel = new ProfileUpdateReqModel();
        switch (genderStr) {
            case "Male":
                profileUpdateReqModel.setGender(1);
                break;
            case "Female":
                profileUpdateReqModel.setGender(2);

                break;
            case "Other":
                profileUpdateReqModel.setGender(3);
                break;
        }
        profileUpdateReqModel.setCountryCode(mobNoCcStr);
        profileUpdateReqModel.setMobileNumber(mobNoStr);
        profileUpdateReqModel.setDob(dobStr);
        profileUpdateReqModel.setPassword(passwordStr);
        profileUpdateReqModel.setBlood_group(bloodTypeId);
        // The JSON string is passed to updateProfileAPI, which wraps it with
        // ModelGenerator.getProfileUpdateData before the call.
        String profileUpdateReqStr = new Gson().toJson(profileUpdateReqModel);
        updateProfileAPI(profileUpdateReqStr);
    }

    /**
     * Follows the same reachability, scheduler and error handling as getProfileData. On success it
     * decrypts the reply, shows the server message as a long toast, and stores the returned token
     * and pending test count. The form is not reloaded.
     */
    private void updateProfileAPI(String profileUpdateReqStr) {
        if (Utility.InternetReachability.getInstance().isReachable()) {
            showProgressBar.showProgressBar(activity);
            WebServicesApi webServicesApi =
                    APIConfiguration.createService(WebServicesApi.class,
                            Utility.getUniqueId(activity), Preferences.getPrefString(activity, "userToken"));
            webServicesApi.getProfileUpdate(ModelGenerator.getProfileUpdateData(profileUpdateReqStr)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(responseObj -> {
                        showProgressBar.dismissProgressBar();
                        if (responseObj.isSuccessful()) {
                            try {
                                String base64Text = Objects.requireNonNull(responseObj.body()).getResult();
                                String decryptedText = AESProjectActivity.decryptData(base64Text);
                                LoginResponseModel loginResponseModel = new Gson().fromJson(decryptedText, LoginResponseModel.class);
                                Toast.makeText(activity, loginResponseModel.getResult().getPersonalDetails().getMessage(), Toast.LENGTH_LONG).show();
                                // The new token overwrites "userToken", so services built later by
                                // APIConfiguration.createService send it instead of the one used
                                // for this call.
                                Preferences.setPrefString(activity, "userToken", loginResponseModel.getResult().getPersonalDetails().getToken());
                                Preferences.setPrefInt(activity, "pendingTest", loginResponseModel.getResult().getPersonalDetails().getPendingTest());
                            } catch (Exception e) {
                                e.printStackTrace();
                                CustomSnackbar.getInstance().showSnackbar(activity,
                                        activity.getString(R.string.some_thing_went_wrong));
                            }
                        } else {
                            int responseCode = responseObj.code();
                            try {
                                APIErrorHandler.getInstance().errorHandler(activity, responseCode, Objects.requireNonNull(responseObj.errorBody()).string());
                            } catch (IOException e) {
                                e.printStackTrace();
                                CustomSnackbar.getInstance().showSnackbar(activity,
                                        activity.getString(R.string.some_thing_went_wrong));
                            }
                        }
                    }, throwable -> {
                        showProgressBar.dismissProgressBar();
                        CustomSnackbar.getInstance().showSnackbar(activity,
                                activity.getString(R.string.some_thing_went_wrong));
                    });
        } else {
            CustomSnackbar.getInstance().showSnackbar(activity,
                    activity.getString(R.string.no_internet));
        }
    }

    public void onDobClick(View view) {
        showDatePickerDialog();
    }

    public void onCountryCodeClick(View view) {
        showCountrySelectionDialog();
    }

    /**
     * The activity is cast to LifecycleOwner, so it must implement that interface. Each time the
     * observer receives rows, it appends a model per country and attaches a new adapter over
     * countryCodeListModels to the dialog's list.
     */
    private void getCountryListFromDb() {
        countryCodeListModels.clear();
        countryRepository.getCountries().observe((LifecycleOwner) activity, countries -> {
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

    /**
     * The dialog is built with autoDismiss off, so only an item click or the close button
     * dismisses it. Its views are looked up before show(), and the country load starts before the
     * dialog appears.
     */
    private void showCountrySelectionDialog() {
        countryDialog = new MaterialDialog.Builder(activity)
                .typeface(Utility.typefaceRegular(activity), Utility.typefaceRegular(activity))
                .customView(R.layout.country_selection_dialog, false)
                .autoDismiss(false).build();
        countryListView = (ListView) countryDialog.findViewById(R.id.countryList);
        EditText countryEditText = (EditText) countryDialog.findViewById(R.id.countryEditText);
        ImageButton imageButton = (ImageButton) countryDialog.findViewById(R.id.closeIb);
        getCountryListFromDb();
        countryDialog.show();

        countryEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The search text is lower-cased in the default locale and routed by its form.
                // Text containing "+" or numeric text, such as "+91" or "91", filters by dial
                // code; any other text, such as "ind", filters by name.
                String text = countryEditText.getText().toString().toLowerCase(Locale.getDefault());
                if (text.contains("+")) {
                    // Typing can start before the database has delivered, while the adapter is
                    // still null; the filter is skipped then.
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

        countryListView.setOnItemClickListener((adapterView, view, position, id) -> {
            // The position indexes countryCodeListModels, and the dial code of that entry becomes
            // the field's text.
            String countryCode = countryCodeListModels.get(position).getDialCode();
            profileScreenLayoutBinding.inputCountryCodeEt.setText(countryCode);
            Utility.hideKeyboardFrom(activity, view);
            countryDialog.dismiss();
        });
        imageButton.setOnClickListener(view -> countryDialog.dismiss());
    }

    //Show DatePickerDialog
    private void showDatePickerDialog() {
        String enteredDobStr = profileScreenLayoutBinding.inputDobEt.getText().toString();
        Calendar calendar = Calendar.getInstance();
        // The listener writes into the same Calendar that seeded the picker for an empty field. It
        // stores the result as yyyy-MM-dd both on screen and in dobStr, and the date in selectedDate.
        DatePickerDialog.OnDateSetListener myDateListener = (view, year, monthOfYear, dayOfMonth) -> {

            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            profileScreenLayoutBinding.inputDobEt.setText(simpleDateFormat.format(calendar.getTime()));
            dobStr = simpleDateFormat.format(calendar.getTime());
            selectedDate = calendar.getTime();
        };
        DatePickerDialog datePickerDialog;
        if (enteredDobStr.equals("")) {

            datePickerDialog = new DatePickerDialog(activity,
                    myDateListener,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
            );

        } else {
            String[] parts = enteredDobStr.split("-");
            // The split needs three numeric parts in year, month, day order, which is the
            // yyyy-MM-dd form both the server date and the picker listener produce.
            datePickerDialog = new DatePickerDialog(activity, myDateListener, Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        }

        Calendar calendarMax = Calendar.getInstance();
        // If today is day D of month M in year Y, the latest choosable date is day D of month M in
        // year Y minus 16.
        calendarMax.set(calendarMax.get(Calendar.YEAR) - 16, calendarMax.get(Calendar.MONTH), calendarMax.get(Calendar.DAY_OF_MONTH));

        Calendar calendarMin = Calendar.getInstance();
        // Only the date is set, so calendarMin keeps the current time of day.
        calendarMin.set(1950, Calendar.JANUARY, 1);
        datePickerDialog.getDatePicker().setMaxDate(calendarMax.getTimeInMillis());
        datePickerDialog.getDatePicker().setMinDate(calendarMin.getTimeInMillis());

        datePickerDialog.show();
    }

    /**
     * Refreshes genderStr from the field text. When it is empty, the error shows with the hint
     * hidden and the scroll view moves to the field. Otherwise the error is cleared and focus
     * leaves the field.
     */
    private void validateGender() {
        genderStr = profileScreenLayoutBinding.genderAcDd.getText().toString().trim();
        if (genderStr.isEmpty()) {
            profileScreenLayoutBinding.genderInputLayout.setErrorEnabled(true);
            profileScreenLayoutBinding.genderInputLayout.setHintEnabled(false);
            profileScreenLayoutBinding.genderInputLayout.setError("Please enter the gender.");
            Utility.scrollToView(activity, profileScreenLayoutBinding.scrollView,
                    profileScreenLayoutBinding.genderAcDd);
        } else {
            profileScreenLayoutBinding.genderInputLayout.setErrorEnabled(false);
            profileScreenLayoutBinding.genderAcDd.clearFocus();
        }
    }

    /**
     * Refreshes passwordStr. An empty password or one that fails Utility.validatePassword shows
     * the rule message and scrolls to the field. Because afterTextChanged calls this on every
     * keystroke, the message appears while typing, in the style chosen by onTextChanged.
     */
    private void validatePassword() {
        passwordStr = profileScreenLayoutBinding.passwordEt.getText().toString().trim();

        if (passwordStr.isEmpty() || !Utility.validatePassword(passwordStr)) {
            profileScreenLayoutBinding.passwordTIL.setErrorEnabled(true);
            profileScreenLayoutBinding.passwordTIL.setHintEnabled(false);
            profileScreenLayoutBinding.passwordTIL.setError("The password must be at least 7 characters,at least 1 uppercase,1 lowercase and a number.");
            Utility.scrollToView(activity, profileScreenLayoutBinding.scrollView,
                    profileScreenLayoutBinding.passwordEt);
        } else {
            profileScreenLayoutBinding.passwordTIL.setErrorEnabled(false);
        }
    }

    /**
     * Checks only that the two fields match, not the password rule. Two empty fields count as a
     * match and clear the error.
     */
    private void validateConPassword() {
        passwordStr = profileScreenLayoutBinding.passwordEt.getText().toString().trim();
        conPasswordStr = profileScreenLayoutBinding.conPasswordEt.getText().toString().trim();
        if (!passwordStr.equals(conPasswordStr)) {
            profileScreenLayoutBinding.conPasswordTIL.setErrorEnabled(true);
            profileScreenLayoutBinding.conPasswordTIL.setHintEnabled(false);
            profileScreenLayoutBinding.conPasswordTIL.setError("Confirm password and password should be the same.");
            Utility.scrollToView(activity, profileScreenLayoutBinding.scrollView,
                    profileScreenLayoutBinding.conPasswordEt);
        } else {
            profileScreenLayoutBinding.conPasswordTIL.setErrorEnabled(false);
        }
    }

    /**
     * Refreshes dobStr, the value the update request sends. When it is empty, the error shows and
     * the scroll view moves to the field. Otherwise the error is cleared and focus leaves the
     * field.
     */
    private void validateDob() {
        dobStr = profileScreenLayoutBinding.inputDobEt.getText().toString().trim();
        if (dobStr.isEmpty()) {
            profileScreenLayoutBinding.dobInputLayout.setErrorEnabled(true);
            profileScreenLayoutBinding.dobInputLayout.setHintEnabled(false);
            profileScreenLayoutBinding.dobInputLayout.setError("Please enter your date of birth.");
            Utility.scrollToView(activity, profileScreenLayoutBinding.scrollView,
                    profileScreenLayoutBinding.inputDobEt);
        } else {
            profileScreenLayoutBinding.dobInputLayout.setErrorEnabled(false);
            profileScreenLayoutBinding.inputDobEt.clearFocus();

        }
    }

}
