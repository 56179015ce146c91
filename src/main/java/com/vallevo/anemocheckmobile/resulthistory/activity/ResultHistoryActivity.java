/*
 * Screen for test result history. A radio pair switches between a list fragment and a chart
 * fragment, and each new fragment gets the current filter values as arguments. A filter dialog
 * collects a source and a yyyy-MM-dd date range, checks them and reloads the list. A share action
 * sends the same filter as JSON to the server, saves the returned PDF under external storage and
 * opens a share chooser for it. The filter strings and resultHistoryReqModel are state shared by
 * the tab listeners, the filter dialog and sharing. The dialog views exist only after
 * showFilterDialog has run.
 */
package com.vallevo.anemocheckmobile.resulthistory.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.resulthistory.fragment.ResultHistoryChartFragment;
import com.vallevo.anemocheckmobile.resulthistory.fragment.ResultHistoryListFragment;
import com.vallevo.anemocheckmobile.resulthistory.model.ResultHistoryReqModel;
import com.vallevo.anemocheckmobile.uiwidgets.AutoCompleteDropDown;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;

public class ResultHistoryActivity extends AppCompatActivity {
    private ImageButton shareIb,filterIb;
    private EditText fromDateEt,toDateEt;
    private Fragment fragment;
    /**
     * The dialog and the three input views below are null until showFilterDialog builds them;
     * reset, apply and close all read them.
     */
    private MaterialDialog filterDialog;
    private AutoCompleteDropDown sourceAcDd;
    private ShowProgressBar showProgressBar;
    /**
     * Last applied filter values, empty at start; they are copied into the request model and
     * fragment arguments on every tab switch and filter apply.
     */
    private String sourceStr="",fromDateStr="",toDateStr="";
    /**
     * Shared request model: sharing sends whatever it holds after the most recent tab switch or
     * filter apply.
     */
    private ResultHistoryReqModel resultHistoryReqModel;
    /**
     * Result of the storage-permission check made in initViews, read later inside the download
     * callback.
     */
    public static int permissionCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_history_layout);
        initViews();
    }

    private void initViews() {
        showProgressBar = new ShowProgressBar();
        resultHistoryReqModel = new ResultHistoryReqModel();

        // Asks for both read and write storage under request code 100, but only when write is not
        // yet granted; onRequestPermissionsResult handles the answer.
        permissionCheck = ContextCompat.checkSelfPermission(this,"android.permission.WRITE_EXTERNAL_STORAGE");
        if (permissionCheck != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"}, 100);

        RadioButton listRb = findViewById(R.id.listRb);
        RadioButton chartRb = findViewById(R.id.chartRb);
        shareIb = findViewById(R.id.shareIb);
        filterIb = findViewById(R.id.filterIb);


        // The list view loads first with no arguments, which is the unfiltered state.
        fragment = new ResultHistoryListFragment();
        switchFragment(fragment);
        // A new list fragment is built on each click, so it always reflects the current filter
        // strings; share and filter are available only in list mode.
        listRb.setOnClickListener(v -> {
            fragment = new ResultHistoryListFragment();
            shareIb.setVisibility(View.VISIBLE);
            filterIb.setVisibility(View.VISIBLE);

            resultHistoryReqModel.setSource(sourceStr);
            resultHistoryReqModel.setStartDate(fromDateStr);
            resultHistoryReqModel.setEndDate(toDateStr);

            Bundle bundle = new Bundle();
            bundle.putString("sourceStr",resultHistoryReqModel.getSource());
            bundle.putString("fromDateStr",resultHistoryReqModel.getStartDate());
            bundle.putString("toDateStr",resultHistoryReqModel.getEndDate());

            ResultHistoryListFragment resultHistoryListFragment = new ResultHistoryListFragment();
            resultHistoryListFragment.setArguments(bundle);
            switchFragment(resultHistoryListFragment);
        });

        chartRb.setOnClickListener(v -> {
            fragment = new ResultHistoryChartFragment();
            // INVISIBLE hides the chart-mode buttons but keeps their layout space, so the toolbar
            // does not shift.
            shareIb.setVisibility(View.INVISIBLE);
            filterIb.setVisibility(View.INVISIBLE);

            resultHistoryReqModel.setSource(sourceStr);
            resultHistoryReqModel.setStartDate(fromDateStr);
            resultHistoryReqModel.setEndDate(toDateStr);

            Bundle bundle = new Bundle();
            bundle.putString("sourceStr",resultHistoryReqModel.getSource());
            bundle.putString("fromDateStr",resultHistoryReqModel.getStartDate());
            bundle.putString("toDateStr",resultHistoryReqModel.getEndDate());

            ResultHistoryChartFragment resultHistoryChartFragment = new ResultHistoryChartFragment();
            resultHistoryChartFragment.setArguments(bundle);
            switchFragment(resultHistoryChartFragment);
        });
    }

    public void onClickBack(View view) {
        finish();
    }

    public void onClickShareResult(View view) {
        // Adds the device's default time-zone ID and turns null fields into "". Gson skips null
        // fields by default, so this way every key appears in the JSON.
        resultHistoryReqModel.setTimezone(TimeZone.getDefault().getID());
        if (Utility.isEmptyString(resultHistoryReqModel.getSource()))
            resultHistoryReqModel.setSource("");
        if (Utility.isEmptyString(resultHistoryReqModel.getStartDate()))
            resultHistoryReqModel.setStartDate("");
        if (Utility.isEmptyString(resultHistoryReqModel.getEndDate()))
            resultHistoryReqModel.setEndDate("");

        String testJson = new Gson().toJson(resultHistoryReqModel);
        shareTestResultHistory(testJson);
    }

    /**
     * Clearing all three fields sends loadRequestPojo into its no-dates branch, which reloads the
     * unfiltered list and closes the dialog; this needs the dialog to have been opened first.
     */
    public void onClickReset(View view) {
        sourceAcDd.setText("");
        fromDateEt.setText("");
        toDateEt.setText("");
        loadRequestPojo();
    }

    public void onClickApply(View view) {
        loadRequestPojo();
    }

    @SuppressLint("CheckResult")
    public void shareTestResultHistory(String request) {
        // The request runs on the io scheduler and its result is handled on the main thread, so
        // the views and snackbars below are touched on the UI thread.
        if (Utility.InternetReachability.getInstance().isReachable()) {
            showProgressBar.showProgressBar(this);
            WebServicesApi webServicesApi;
            // The file-share service is built with the device ID and the stored user token.
            webServicesApi = APIConfiguration.createServiceFileShare(WebServicesApi.class,
                    Utility.getUniqueId(this), Preferences.getPrefString(this,"userToken"));

            webServicesApi.shareTestHistory(ModelGenerator.getShareTestResult(request)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).
                    subscribe(response -> {
                        // The progress bar is dismissed first on both the success and error paths.
                        showProgressBar.dismissProgressBar();
                        if (response.isSuccessful()) {
                            try {
                                InputStream inputStream = response.body().byteStream();
                                String path = Environment.getExternalStorageDirectory().toString();
                                OutputStream fos;

                                // The PDF always goes to one fixed folder and name, so each
                                // download overwrites the earlier file; openPDF depends on that
                                // same path.
                                File fold = new File(path, "TestResultHistory");
                                fold.mkdir();

                                File pdfFile = new File(fold, "ResultHistory.pdf");

                                try {
                                    if (permissionCheck == PackageManager.PERMISSION_GRANTED)
                                        pdfFile.createNewFile();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                fos = new FileOutputStream(pdfFile);

                                int read = 0;
                                // Copies one byte at a time until read() returns -1 at end of
                                // stream, then closes both streams before sharing.
                                while ((read = inputStream.read()) != -1) {
                                    fos.write(read);
                                }
                                fos.close();
                                inputStream.close();
                                openPDF();
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any I/O failure while saving or opening the PDF shows a generic
                                // snackbar and skips sharing.
                                CustomSnackbar.getInstance().showSnackbar(ResultHistoryActivity.this, getString(R.string.some_thing_went_wrong));
                            }
                        } else {
                            int errorCode;
                            ResponseBody errorBodyobj;
                            String errorMsg = null;
                            // For a non-success HTTP status, the code and the raw error body text
                            // go to APIErrorHandler; an IOException while reading the body is only
                            // logged.
                            errorCode = response.code();
                            try {
                                errorBodyobj = response.errorBody();
                                Objects.requireNonNull(errorBodyobj);
                                errorMsg = errorBodyobj.string();

                                APIErrorHandler.getInstance().errorHandler(ResultHistoryActivity.this, errorCode, errorMsg);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }, throwable -> {
                        // Network or conversion failures land here and show the generic error
                        // snackbar.
                        showProgressBar.dismissProgressBar();
                        CustomSnackbar.getInstance().showSnackbar(ResultHistoryActivity.this, getString(R.string.some_thing_went_wrong));
                    });
        } else {
            // With no connection, no request is made.
            CustomSnackbar.getInstance().showSnackbar(ResultHistoryActivity.this, getString(R.string.no_internet));
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    private void openPDF() {
        // Rebuilds the fixed path that shareTestResultHistory wrote to.
        File file = new File(Environment.getExternalStorageDirectory() + "/TestResultHistory" + "/ResultHistory.pdf");
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The content URI comes from the FileProvider whose authority is the package name plus
        // ".myprovider"; that provider must be able to serve this external-storage path.
        Uri uri = FileProvider.getUriForFile(
                this,
                getPackageName() + ".myprovider",
                new File(file.getAbsolutePath()));
        grantUriPermission(getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.putExtra(Intent.EXTRA_STREAM, uri);
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + file.getAbsolutePath()));
        }
        startActivity(Intent.createChooser(intent, "Result History"));
    }

    public void onClickFilterResult(View view) {
        showFilterDialog();
    }

    public void showFromDatePickerDialog(View view) {
        showDatePickerDialog("fromDate");
    }

    public void showToDatePickerDialog(View view) {
        showDatePickerDialog("toDate");
    }

    /**
     * A fresh dialog is built on each open. With autoDismiss off, button taps do not close it;
     * only loadRequestPojo and onClickCloseFilterDialog dismiss it.
     */
    private void showFilterDialog() {
        filterDialog = new MaterialDialog.Builder(this)
                .typeface(Utility.typefaceRegular(this),Utility.typefaceRegular(this))
                .customView(R.layout.filter_dialog_layout,false)
                .autoDismiss(false).build();
        sourceAcDd = (AutoCompleteDropDown) filterDialog.findViewById(R.id.sourceAcDd);
        fromDateEt = (EditText) filterDialog.findViewById(R.id.fromDateEt);
        toDateEt = (EditText) filterDialog.findViewById(R.id.toDateEt);

        filterDialog.show();


        // Posting to the main looper fills the dropdown after show() returns. The "source"
        // preference must hold a JSON array of strings, e.g. ["A","B"] gives two entries; on a
        // parse error the dropdown is left with no adapter.
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(Preferences.getPrefString(ResultHistoryActivity.this,"source"));
                String[] arr = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    arr[i] = jsonArray.getString(i);
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(
                        ResultHistoryActivity.this, android.R.layout.simple_spinner_dropdown_item, arr);
                sourceAcDd.setAdapter(adapter);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        });


        // Prefills the last applied values so reopening the dialog shows the current filter.
        if (!Utility.isEmptyString(sourceStr))
        sourceAcDd.setText(sourceStr);
        if (!Utility.isEmptyString(fromDateStr))
            fromDateEt.setText(fromDateStr);
        if (!Utility.isEmptyString(toDateStr))
            toDateEt.setText(toDateStr);


    }

    @SuppressLint("SetTextI18n")
    private void showDatePickerDialog(String requiredDate) {
        // The picker opens on today's date, and setMaxDate blocks any date after now.
        final Calendar c = Calendar.getInstance();
        // DatePicker months are zero-based, the same as Calendar.MONTH, so month is stored as
        // given; the formatter then adds one and zero-pads, so a March pick shows "-03-".
        DatePickerDialog.OnDateSetListener onDateSetListener = (view, year, month, day) -> {
            c.set(Calendar.YEAR,year);
            c.set(Calendar.MONTH,month);
            c.set(Calendar.DAY_OF_MONTH,day);
            String myFormat = "yyyy-MM-dd";
           SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());
           // requiredDate picks which field receives the text; any value other than "fromDate" or
           // "toDate" sets neither.
           if (requiredDate.equals("fromDate")){
               fromDateEt.setText(sdf.format(c.getTime()));
           } else if (requiredDate.equals("toDate")){
               toDateEt.setText(sdf.format(c.getTime()));
           }
        };
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                onDateSetListener,
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        datePickerDialog.show();
    }

    /**
     * Assumes the dialog was built by showFilterDialog.
     */
    public void onClickCloseFilterDialog(View view) {
        if (filterDialog.isShowing())
        filterDialog.dismiss();
    }

    private void loadRequestPojo() {
        // The trimmed field values become the current filter before any checks run.
        sourceStr = sourceAcDd.getText().toString().trim();
        fromDateStr = fromDateEt.getText().toString().trim();
        toDateStr = toDateEt.getText().toString().trim();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date fromDate = null;
        Date toDate = null;
        try {
            // parse("") throws a ParseException that is only logged. An empty from date therefore
            // leaves both dates null, and the branch that handles empty dates never reads them.
            fromDate = sdf.parse(fromDateStr);
            toDate = sdf.parse(toDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (!Utility.isEmptyString(fromDateStr) && !Utility.isEmptyString(toDateStr)) {
            // Date checks run only when both dates are given; the from date must not be later than
            // Utility.getCurrentDate().
            if (Utility.getCurrentDate().compareTo(fromDate) < 0) {
                Toast.makeText(this, "From Date should be less than current date", Toast.LENGTH_LONG).show();
            } else  if (toDate.compareTo(fromDate) < 0) {
                Toast.makeText(this, "To date should be greater than from date", Toast.LENGTH_LONG).show();
            } else{
                resultHistoryReqModel.setSource(sourceStr);
                resultHistoryReqModel.setStartDate(fromDateStr);
                resultHistoryReqModel.setEndDate(toDateStr);

                Bundle bundle = new Bundle();
                bundle.putString("sourceStr",resultHistoryReqModel.getSource());
                bundle.putString("fromDateStr",resultHistoryReqModel.getStartDate());
                bundle.putString("toDateStr",resultHistoryReqModel.getEndDate());

                ResultHistoryListFragment resultHistoryListFragment = new ResultHistoryListFragment();
                resultHistoryListFragment.setArguments(bundle);
                switchFragment(resultHistoryListFragment);

                if (filterDialog.isShowing())
                    filterDialog.dismiss();
            }
        } else {
            // With one or both dates empty, the values are applied without checks; for example, a
            // from date alone is sent with an empty end date.
            resultHistoryReqModel.setSource(sourceStr);
            resultHistoryReqModel.setStartDate(fromDateStr);
            resultHistoryReqModel.setEndDate(toDateStr);

            Bundle bundle = new Bundle();
            bundle.putString("sourceStr",resultHistoryReqModel.getSource());
            bundle.putString("fromDateStr",resultHistoryReqModel.getStartDate());
            bundle.putString("toDateStr",resultHistoryReqModel.getEndDate());

            ResultHistoryListFragment resultHistoryListFragment = new ResultHistoryListFragment();
            resultHistoryListFragment.setArguments(bundle);
            switchFragment(resultHistoryListFragment);

            if (filterDialog.isShowing())
                filterDialog.dismiss();
        }
    }


    private void switchFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Replaces the content of resultHisFl under the tag "child", so only one history fragment
        // is attached at a time.
        transaction.replace(R.id.resultHisFl, fragment, "child");
        // commitAllowingStateLoss does not throw if the state has already been saved, but such a
        // commit may be lost when the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The screen closes only when both the read and the write permission come back denied;
        // granting either one keeps it open.
        if (requestCode == 100) {
            if (grantResults.length > 0 && !(grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    && !(grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                Toast.makeText(this, "Permission is denied.", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }
}
