/*
 * Backs the input-results form: it wires watchers, a focus listener and a dropdown to four fields
 * (date, time, hemoglobin, source), checks them, and posts a reading to the server. Each text
 * change runs a validate method that copies the trimmed field text into dateStr, timeStr,
 * hgbValueStr or sourceStr, so those fields hold the latest entries before Save is pressed. On
 * Save, validation either flags the empty fields or builds an InputResultReqModel from the stored
 * strings, serialises it with Gson and sends it. A successful reply stores the returned token,
 * clears the form and opens the result history screen. Context is cast to Activity for snackbars
 * and scrolling, so it must be one.
 */
package com.vallevo.anemocheckmobile.landingpage.viewmodel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.databinding.InputResultsFragmentLayoutBinding;
import com.vallevo.anemocheckmobile.encrypt.AESProjectActivity;
import com.vallevo.anemocheckmobile.landingpage.model.InputResultReqModel;
import com.vallevo.anemocheckmobile.landingpage.model.InputResultResModel;
import com.vallevo.anemocheckmobile.resulthistory.activity.ResultHistoryActivity;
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
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

public class InputResultFragmentVM {
    private Context context;
    private InputResultsFragmentLayoutBinding inputResultsFragmentLayoutBinding;
    /**
     * Filled from the stored source JSON array once the posted runnable runs; it is null until
     * then.
     */
    private String[] sourceArr;
    private String sourceStr;
    private ShowProgressBar showProgressBar;
    /**
     * dateStr, timeStr and hgbValueStr are written only by the validate methods and the hemoglobin
     * focus listener, and loadRequestPojoData reads these copies rather than the views.
     */
    private String dateStr;
    private String timeStr;
    private String hgbValueStr;

    public InputResultFragmentVM(Context context, InputResultsFragmentLayoutBinding inputResultsFragmentLayoutBinding) {
        this.inputResultsFragmentLayoutBinding = inputResultsFragmentLayoutBinding;
        this.context = context;
        showProgressBar = new ShowProgressBar();
        Utility.getTokenStatus(context);
        setTextWatcher();
    }

    private void setTextWatcher() {
        // Each field gets its own watcher instance, which later dispatches by comparing the view
        // it was built with.
        inputResultsFragmentLayoutBinding.inputDateEt.addTextChangedListener(new InputResultFragmentVM.MyTextWatcher(inputResultsFragmentLayoutBinding.inputDateEt));
        inputResultsFragmentLayoutBinding.inpuTimeEt.addTextChangedListener(new InputResultFragmentVM.MyTextWatcher(inputResultsFragmentLayoutBinding.inpuTimeEt));
        inputResultsFragmentLayoutBinding.inputHgbEt.addTextChangedListener(new InputResultFragmentVM.MyTextWatcher(inputResultsFragmentLayoutBinding.inputHgbEt));
        inputResultsFragmentLayoutBinding.sourceAcDd.addTextChangedListener(new InputResultFragmentVM.MyTextWatcher(inputResultsFragmentLayoutBinding.sourceAcDd));
        // setFilters replaces any filters already on the field, so the decimal filter becomes its
        // only input filter.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new Utility.DecimalDigitsInputFilter(3, 1);
        inputResultsFragmentLayoutBinding.inputHgbEt.setFilters(filters);
        /*Set focus change listener*/
        inputResultsFragmentLayoutBinding.inputHgbEt.setOnFocusChangeListener((v, hasFocus) -> {
            // Read on both focus gain and loss, which also refreshes hgbValueStr outside the
            // watcher.
            hgbValueStr = inputResultsFragmentLayoutBinding.inputHgbEt.getText().toString().trim();
            // Gaining focus uses the green style as guidance; losing focus uses the red style as
            // an error.
            if (hasFocus) {
                if (Utility.isEmptyString(hgbValueStr) && !Utility.isNumberWith2Decimals(hgbValueStr)) {
                    inputResultsFragmentLayoutBinding.hgbInputLayout.setErrorTextAppearance(R.style.error_appearance_green);
                    inputResultsFragmentLayoutBinding.hgbInputLayout.setError("Enter a value between 0.1 g/dL to 25.0 g/dL.");
                }
            } else {
                // On focus loss the red error appears only when the text is non-empty, above 25.0
                // and rejected by isNumberWith2Decimals; checking emptiness first keeps
                // parseDouble away from empty text.
                if (!Utility.isEmptyString(hgbValueStr) && Double.parseDouble(hgbValueStr) > 25.0 && !Utility.isNumberWith2Decimals(hgbValueStr)) {
                    inputResultsFragmentLayoutBinding.hgbInputLayout.setErrorTextAppearance(R.style.error_appearance_red);
                    inputResultsFragmentLayoutBinding.hgbInputLayout.setError("Enter a value between 0.1 g/dL to 25.0 g/dL.");
                }
            }
        });
        // Posted to the main looper, so the adapter is attached after the constructor has
        // returned.
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONArray jsonArray;
            try {
                // The source preference must hold a JSON array of strings; a parse failure leaves
                // the dropdown without an adapter and is only logged.
                jsonArray = new JSONArray(Preferences.getPrefString(context, "source"));
                sourceArr = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    sourceArr[i] = jsonArray.getString(i);
                }
                ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, sourceArr);
                inputResultsFragmentLayoutBinding.sourceAcDd.setAdapter(adapter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        // Picking an entry stores the string at the same position in sourceArr; typed text is
        // captured instead by validateSource through the watcher.
        inputResultsFragmentLayoutBinding.sourceAcDd.setOnItemClickListener((adapterView, view, position, id) -> sourceStr = sourceArr[position]);


    }

    /*This method is use to Hide keyboard*/
    public void onHideKeyboard(View view){
        Utility.hideKeyboardFrom(context, view);
    }

    /*This method is use for Save button click*/
    public void onClickInputResultSave(View v) {
        validation(v);
    }

    /*This method is use for set Date to Edit Text*/
    public void onDatePickerClick(View v) {
        showDatePickerDialog();
    }

    /*This method is use for set Time to Edit Text*/
    public void onTimePickerClick(View v) {
        showTimePickerDialog();
    }

    /*This method is use for display Time picker dialog*/
    private void showTimePickerDialog() {
        // The picker opens at the current hour and minute, in 24-hour mode.
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        /*
         * register callback listener which is called when the
         * time is set in TimePickerDialog, selected hour and minute are written to the time field.
         * */

        TimePickerDialog timePickerDialog = new TimePickerDialog(context, (timePicker, selectedHour, selectedMinute) -> inputResultsFragmentLayoutBinding.inpuTimeEt.setText(selectedHour + ":" + selectedMinute), hour, minute, true);
        timePickerDialog.setTitle("Select Time");
        timePickerDialog.show();
    }

    /*This method is use for display Date picker dialog*/
    private void showDatePickerDialog() {
        Calendar myCalendar = Calendar.getInstance();
        /*instantiate DatePickerDialog with variables as the current date*/
        /*
         * register callback listener which is called when the
         * date is set in DatePickerDialoag, select days, months and years are sent to that callback method.
         * */
        DatePickerDialog.OnDateSetListener date = (DatePicker view, int year, int monthOfYear, int dayOfMonth) -> {
            // monthOfYear is zero-based, so month index 2 and day 7 come out as "03-07" in the
            // MM-dd part of the format.
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String myFormat = "yyyy-MM-dd";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());
            inputResultsFragmentLayoutBinding.inputDateEt.setText(sdf.format(myCalendar.getTime()));
        };
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        // Caps the picker at the current moment, so later dates cannot be selected.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        /*displays the datepickerdialog with the given values day, month and year*/
        datePickerDialog.show();
    }

    /*This method is use to validation of Input-field*/
    private void validation(View v) {
        // All four fields, including the dropdown, are checked as one group; the keyboard is
        // hidden whichever way the check goes.
        boolean isValid = Utility.validate(new EditText[]{inputResultsFragmentLayoutBinding.inputDateEt, inputResultsFragmentLayoutBinding.inpuTimeEt, inputResultsFragmentLayoutBinding.inputHgbEt, inputResultsFragmentLayoutBinding.sourceAcDd});
        Utility.hideKeyboardFrom(context, v);
        // Only the failing branch calls the validate methods to mark empty fields; the valid
        // branch relies on the strings the watchers stored on their last afterTextChanged.
        if (!isValid) {
            validateDate();
            validateTime();
            validateHgbValue();
            validateSource();
        } else {
            // A value above 25.0 stops here with a snackbar and nothing is sent.
            if (Double.parseDouble(hgbValueStr) > 25.0) {
                CustomSnackbar.getInstance().showSnackbar(((Activity) context), "Enter a value between 0.0 g/dL to 25.0 g/dL");
            } else {
                loadRequestPojoData();
            }
        }
    }

    /*This method is use to load data to InputResultReqModel*/
    private void loadRequestPojoData() {
        InputResultReqModel reqModel = new InputResultReqModel();
        // The picked date and time are joined with a single space before Utility converts them to
        // UTC.
        String dateTimeUTC = Utility.timeToUTC(dateStr + " " + timeStr);
        Log.d("Date TIme UTC", "date Time UTC " + dateTimeUTC);
        reqModel.setDateTime(dateTimeUTC);
        reqModel.setHaemoglobinLevel(Double.parseDouble(hgbValueStr));
        reqModel.setSource(sourceStr);

        // The whole request model is serialised to JSON and handed to the save call as a string.
        saveInputResultData(new Gson().toJson(reqModel));
    }


    /*  This method is use for Save data from app end to server*/
    @SuppressLint("CheckResult")
    private void saveInputResultData(String reqData) {
        // When the network is unreachable only a snackbar is shown and no request is made.
        if (Utility.InternetReachability.getInstance().isReachable()) {
            showProgressBar.showProgressBar(context);
            // The call runs on the io scheduler and its result is handled on the main thread, so
            // the callbacks may touch views; the device's unique id and stored token go with it.
            APIConfiguration.createService(WebServicesApi.class, Utility.getUniqueId(context), Preferences.getPrefString(context, "userToken"))
                    .getExternalTest(ModelGenerator.saveInputResultData(reqData))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // The progress bar is dismissed first in both the result and the error
                        // callback.
                        showProgressBar.dismissProgressBar();
                        if (response.isSuccessful()) {
                            try {
                                // The result field of the body arrives encrypted and is decrypted
                                // to JSON before Gson maps it.
                                String results = AESProjectActivity.decryptData(response.body().getResult());
                                InputResultResModel inputResultResModel = new Gson().fromJson(results, InputResultResModel.class);
                                Toast.makeText(context, inputResultResModel.getResult().getMessage(), Toast.LENGTH_LONG).show();
                                // The reply carries a token that replaces the stored one for later
                                // calls.
                                Preferences.setPrefString(context, "userToken", inputResultResModel.getToken());
                                // Each setText("") fires that field's watcher, which re-runs its
                                // validate method and flags the now-empty field; the
                                // setErrorEnabled(false) that follows clears that error, so each
                                // clear must come after its setText.
                                inputResultsFragmentLayoutBinding.inputDateEt.setText("");
                                inputResultsFragmentLayoutBinding.dateInputLayout.setErrorEnabled(false);
                                inputResultsFragmentLayoutBinding.inputDateEt.clearFocus();
                                inputResultsFragmentLayoutBinding.inpuTimeEt.setText("");
                                inputResultsFragmentLayoutBinding.timeInputLayout.setErrorEnabled(false);
                                inputResultsFragmentLayoutBinding.inpuTimeEt.clearFocus();
                                inputResultsFragmentLayoutBinding.inputHgbEt.setText("");
                                inputResultsFragmentLayoutBinding.hgbInputLayout.setErrorEnabled(false);
                                inputResultsFragmentLayoutBinding.inputHgbEt.clearFocus();
                                inputResultsFragmentLayoutBinding.sourceAcDd.setText("");
                                inputResultsFragmentLayoutBinding.sourceAcDd.clearFocus();
                                inputResultsFragmentLayoutBinding.sourceInputLayout.setErrorEnabled(false);
                                // Opens the history screen only after the form has been reset.
                                callIntent();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            int statusCode = response.code();
                            try {
                                // Non-success codes go to APIErrorHandler with the raw error body;
                                // requireNonNull throws if that body is absent.
                                APIErrorHandler.getInstance().errorHandler(((Activity) context), statusCode, Objects.requireNonNull(response.errorBody()).string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }, throwable -> {
                        // Transport failures and errors raised in the chain end here with a
                        // generic snackbar.
                        showProgressBar.dismissProgressBar();
                        CustomSnackbar.getInstance().showSnackbar((Activity) context, context.getString(R.string.some_thing_went_wrong));
                    });
        } else
            CustomSnackbar.getInstance().showSnackbar((Activity) context, context.getString(R.string.no_internet));
    }

    private void callIntent() {
        Intent intent = new Intent(context, ResultHistoryActivity.class);
        context.startActivity(intent);
    }

    /*this method is use for validation of Source*/
    private void validateSource() {
        // Picking a dropdown item also changes the text, so this runs then too and overwrites
        // sourceStr with the trimmed text.
        sourceStr = inputResultsFragmentLayoutBinding.sourceAcDd.getText().toString().trim();
        if (Utility.isEmptyString(sourceStr)) {
            inputResultsFragmentLayoutBinding.sourceInputLayout.setErrorEnabled(true);
            // The hint is hidden while the error shows; the watcher's onTextChanged turns it back
            // on.
            inputResultsFragmentLayoutBinding.sourceInputLayout.setHintEnabled(false);
            inputResultsFragmentLayoutBinding.sourceInputLayout.setError("Source is required.");
            Utility.scrollToView(((Activity) context), inputResultsFragmentLayoutBinding.scrollView, inputResultsFragmentLayoutBinding.sourceAcDd);
        } else {
            inputResultsFragmentLayoutBinding.sourceInputLayout.setErrorEnabled(false);
        }
    }

    /*this method is use for validation of HgbValue*/
    private void validateHgbValue(){
        hgbValueStr = inputResultsFragmentLayoutBinding.inputHgbEt.getText().toString().trim();
        // The error appears only when the text is empty and isNumberWith2Decimals also rejects it;
        // any non-empty text clears the error, whatever its value.
        if (hgbValueStr.isEmpty() && !Utility.isNumberWith2Decimals(hgbValueStr)) {
            inputResultsFragmentLayoutBinding.hgbInputLayout.setErrorEnabled(true);
            inputResultsFragmentLayoutBinding.hgbInputLayout.setHintEnabled(false);
            inputResultsFragmentLayoutBinding.hgbInputLayout.setError("Enter a value between 0.0 g/dL to 25.0 g/dL.");
            Utility.scrollToView(((Activity) context), inputResultsFragmentLayoutBinding.scrollView, inputResultsFragmentLayoutBinding.inputHgbEt);
        } else {
            inputResultsFragmentLayoutBinding.hgbInputLayout.setErrorEnabled(false);
        }

    }

    /*This method is use for validation of Time*/
    private void validateTime() {
        // Only emptiness is checked; the format written by the time picker is not inspected.
        timeStr = inputResultsFragmentLayoutBinding.inpuTimeEt.getText().toString().trim();
        if (timeStr.isEmpty()) {
            inputResultsFragmentLayoutBinding.timeInputLayout.setErrorEnabled(true);
            inputResultsFragmentLayoutBinding.timeInputLayout.setHintEnabled(false);
            inputResultsFragmentLayoutBinding.timeInputLayout.setError("Time field is required.");
            Utility.scrollToView(((Activity) context), inputResultsFragmentLayoutBinding.scrollView, inputResultsFragmentLayoutBinding.inpuTimeEt);
        } else {
            inputResultsFragmentLayoutBinding.timeInputLayout.setErrorEnabled(false);
        }
    }

    /*This method is use for validation of DateField*/
    private void validateDate() {
        // Only emptiness is checked; the picker writes yyyy-MM-dd, but typed text is accepted as
        // it is.
        dateStr = inputResultsFragmentLayoutBinding.inputDateEt.getText().toString().trim();
        if (dateStr.isEmpty()) {
            inputResultsFragmentLayoutBinding.dateInputLayout.setErrorEnabled(true);
            inputResultsFragmentLayoutBinding.dateInputLayout.setHintEnabled(false);
            inputResultsFragmentLayoutBinding.dateInputLayout.setError("Date field is required.");
            Utility.scrollToView(((Activity) context), inputResultsFragmentLayoutBinding.scrollView, inputResultsFragmentLayoutBinding.inputDateEt);
        } else {
            inputResultsFragmentLayoutBinding.dateInputLayout.setErrorEnabled(false);
        }
    }

    /*This is MyTextWatcher class which is use for validation*/
    private class MyTextWatcher implements TextWatcher {
        /**
         * The field this watcher serves, compared by identity to pick a branch.
         */
        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each edit first clears the field's error and restores its hint; afterTextChanged
            // then revalidates, so an emptied field is flagged again at once.
            if (view == inputResultsFragmentLayoutBinding.inputDateEt) {
                inputResultsFragmentLayoutBinding.dateInputLayout.setHintEnabled(true);
                inputResultsFragmentLayoutBinding.dateInputLayout.setErrorEnabled(false);
            } else if (view == inputResultsFragmentLayoutBinding.inpuTimeEt) {
                inputResultsFragmentLayoutBinding.timeInputLayout.setHintEnabled(true);
                inputResultsFragmentLayoutBinding.timeInputLayout.setErrorEnabled(false);
            } else if (view == inputResultsFragmentLayoutBinding.inputHgbEt) {
                // hgbValueStr still holds the previous text here, because validateHgbValue only
                // refreshes it in afterTextChanged.
                if (inputResultsFragmentLayoutBinding.inputHgbEt.length() > 0 || !Utility.isNumberWith2Decimals(hgbValueStr)) {
                    inputResultsFragmentLayoutBinding.hgbInputLayout.setErrorTextAppearance(R.style.error_appearance_green);
                } else {
                    inputResultsFragmentLayoutBinding.hgbInputLayout.setErrorTextAppearance(R.style.error_appearance_red);
                }
                inputResultsFragmentLayoutBinding.hgbInputLayout.setHintEnabled(true);
                inputResultsFragmentLayoutBinding.hgbInputLayout.setErrorEnabled(false);
            } else if (view == inputResultsFragmentLayoutBinding.sourceAcDd) {
                inputResultsFragmentLayoutBinding.sourceInputLayout.setHintEnabled(true);
                inputResultsFragmentLayoutBinding.sourceInputLayout.setErrorEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit, including programmatic setText calls, which keeps the stored
            // strings in step with the fields.
            if (view == inputResultsFragmentLayoutBinding.inputDateEt) {
                validateDate();
            } else if (view == inputResultsFragmentLayoutBinding.inpuTimeEt) {
                validateTime();
            } else if (view == inputResultsFragmentLayoutBinding.inputHgbEt) {
                validateHgbValue();
            } else if (view == inputResultsFragmentLayoutBinding.sourceAcDd) {
                validateSource();
            }
        }
    }

}
