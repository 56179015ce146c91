/*
 * Shows one hemoglobin result and its reference range on the result screen, and turns that
 * screen's button clicks into moves to other activities. The constructor stores the values and
 * then fills three text views at once, so the binding must already be inflated when it is passed
 * in. Starting a new test depends on pendingTest: a positive count opens the test screen, and any
 * other count opens an alert that offers buying more tests. The test, history and back actions
 * finish the host activity, so its result screen is removed from the back stack.
 */
package com.vallevo.anemocheckmobile.testnow.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.afollestad.materialdialogs.MaterialDialog;
import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.databinding.ResultsScreenLayoutBinding;
import com.vallevo.anemocheckmobile.landingpage.activity.BackedByScienceActivity;
import com.vallevo.anemocheckmobile.purchasetest.activity.PurchaseTestActivity;
import com.vallevo.anemocheckmobile.resulthistory.activity.ResultHistoryActivity;
import com.vallevo.anemocheckmobile.testnow.activity.TestNowActivity;
import com.vallevo.anemocheckmobile.utils.Utility;

public class ResultsScreenVM {

    private Activity activity;
    private ResultsScreenLayoutBinding resultsScreenLayoutBinding;

    private String hgbValue, lowRange, highRange;

    private MaterialDialog testCountAlertDialog;
    private int pendingTest;

    /**
     * initViews runs last, after all fields are assigned, because it reads hgbValue and both range
     * strings.
     */
    public ResultsScreenVM(Activity act, ResultsScreenLayoutBinding resultsScreenLayoutBinding, String hgbValue, int pendingTest, String lowRange, String highRange) {
        this.resultsScreenLayoutBinding = resultsScreenLayoutBinding;
        this.hgbValue = hgbValue;
        this.lowRange = lowRange;
        this.highRange = highRange;
        this.pendingTest = pendingTest;
        activity = act;

        initViews();
    }

    private void initViews() {
        resultsScreenLayoutBinding.hgbValueTv.setText(hgbValue);
        resultsScreenLayoutBinding.txtHgbStart.setText(lowRange);
        resultsScreenLayoutBinding.txtHgbEnd.setText(highRange);
    }

    public void onClickTestNow(View v) {
        callTestNowScreen();
    }

    /**
     * Opens the in-app web screen and passes it a fixed document viewer address under the
     * "webLink" extra.
     */
    public void onClickInfoLink(View v) {
        Intent i = new Intent(activity, BackedByScienceActivity.class);
        String link = "https://docs.google.com/viewer?embedded=true&url=https://www.who.int/vmnis/indicators/haemoglobin.pdf";
        i.putExtra("webLink", link);
        activity.startActivity(i);
    }

    private void callTestNowScreen() {
        // Any count of zero or below shows the alert. A count of 1 starts TestNowActivity and
        // closes this screen.
        if (pendingTest > 0) {
            Intent i = new Intent(activity, TestNowActivity.class);
            activity.startActivity(i);
            activity.finish();
        } else showTestCountAlertDialog();
    }

    private void showTestCountAlertDialog() {
        // Because autoDismiss is false, the dialog stays open until one of its buttons calls
        // dismiss itself.
        testCountAlertDialog = new MaterialDialog.Builder(activity)
                .typeface(Utility.typefaceRegular(activity), Utility.typefaceRegular(activity))
                .customView(R.layout.test_count_alert_dialog, false)
                .autoDismiss(false)
                .build();
        testCountAlertDialog.show();

        // Both buttons come from the custom layout, so they are looked up only after show().
        Button btn_buyTest = (Button) testCountAlertDialog.findViewById(R.id.buyTestBtn);
        Button btn_ok = (Button) testCountAlertDialog.findViewById(R.id.okBtn);

        btn_buyTest.setOnClickListener(v -> {
            testCountAlertDialog.dismiss();
            // The purchase screen opens 300 ms after the dismiss, through a Handler on the click's
            // thread.
            new Handler().postDelayed(this::callBuyTest, 300);
        });

        btn_ok.setOnClickListener(v -> {
            testCountAlertDialog.dismiss();
        });
    }

    /**
     * This screen is not finished here, so leaving the purchase screen returns to these results.
     */
    private void callBuyTest() {
        Intent i = new Intent(activity, PurchaseTestActivity.class);
        activity.startActivity(i);
    }

    public void onClickBack(View v) {
        activity.finish();
    }

    public void onClickResultHistory(View v) {
        callResultHistoryScreen();
    }

    private void callResultHistoryScreen() {
        Intent i = new Intent(activity, ResultHistoryActivity.class);
        activity.startActivity(i);
        activity.finish();
    }
}
