/*
 * Shows a test result bound to a ResultsScreenVM built from the intent extras hgbValue,
 * pendingTest, minRangeVal and maxRangeVal. A full-screen coach-mark overlay sits over it and
 * repeats the reading in its own text view. The overlay opens on start while isTutShow is 0 and
 * again when help is tapped; confirming skip sets isTutShow to 1. On screens whose saved ratio is
 * 19:9, the overlay's circle and caption get fixed sizes.
 */
package com.vallevo.anemocheckmobile.testnow.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.databinding.ResultsScreenLayoutBinding;
import com.vallevo.anemocheckmobile.testnow.viewmodel.ResultsScreenVM;
import com.vallevo.anemocheckmobile.tutorial.activity.VideoTutorialActivity;
import com.vallevo.anemocheckmobile.utils.Preferences;

public class ResultsScreenActivity extends AppCompatActivity {

    /**
     * Kept as fields because showCoachMarkDialog reads hgbValue after initDataBinding has set it.
     */
    private String hgbValue, lowRange, highRange;
    private Dialog coachMarkDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDataBinding();

    }

    private void initDataBinding() {
        ResultsScreenLayoutBinding resultsScreenLayoutBinding = DataBindingUtil.setContentView(this,
                R.layout.results_screen_layout);
        // Missing string extras come back null, and a missing pendingTest comes back as 0. The "0"
        // defaults in the else branch apply only when getIntent returns null, and in that case
        // hgbValue stays null.
        if (getIntent() != null) {
            hgbValue = getIntent().getStringExtra("hgbValue");
            int pendingTest = getIntent().getIntExtra("pendingTest", 0);
            lowRange = getIntent().getStringExtra("minRangeVal");
            highRange = getIntent().getStringExtra("maxRangeVal");
            ResultsScreenVM resultsScreenVM = new ResultsScreenVM(this, resultsScreenLayoutBinding, hgbValue,
                    pendingTest, lowRange, highRange);
            resultsScreenLayoutBinding.setResultsScreenActivityVM(resultsScreenVM);
        } else {
            ResultsScreenVM resultsScreenVM = new ResultsScreenVM(this, resultsScreenLayoutBinding, "0",
                    0, "0", "0");
            resultsScreenLayoutBinding.setResultsScreenActivityVM(resultsScreenVM);
        }
        // Runs after the view model is bound and hgbValue is set, because the overlay displays
        // hgbValue.
        if (Preferences.getPrefInt(this, "isTutShow") == 0) {
            showCoachMarkDialog();
        }

        Button txtHelp = findViewById(R.id.txtHelp);
        txtHelp.setOnClickListener(view -> {
            Preferences.setPrefInt(this, "isTutShow", 0);
            showCoachMarkDialog();
        });
    }


    /**
     * Method To Show Coach Mark Dialog.
     */
    private void showCoachMarkDialog() {

        coachMarkDialog = new Dialog(ResultsScreenActivity.this,
                R.style.Theme_No_Action_Bar);
        coachMarkDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        coachMarkDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        Window window = coachMarkDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        coachMarkDialog.getWindow().setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        // With both flags false, neither the back key nor an outside touch closes the overlay.
        // Only a tap on its root or the skip confirmation does.
        coachMarkDialog.setCancelable(false);
        coachMarkDialog.setCanceledOnTouchOutside(false);
        coachMarkDialog.setContentView(R.layout.layout_result_tutorial);
        TextView hgbValueTv = coachMarkDialog.findViewById(R.id.hgbValueTv);
        TextView checkResultTextView = coachMarkDialog.findViewById(R.id.checkResultTv);
        RelativeLayout rlMainTut = coachMarkDialog.findViewById(R.id.mainTutRl);
        RelativeLayout circularRl = coachMarkDialog.findViewById(R.id.circularViewRl);
        RelativeLayout innerCircularViewRl = coachMarkDialog.findViewById(R.id.innerCircularViewRl);
        TextView txtSkip = coachMarkDialog.findViewById(R.id.txtSkip);
        if (Preferences.getPrefInt(this, "appFirstTime") == 1) {
            txtSkip.setVisibility(View.GONE);
        } else {
            txtSkip.setVisibility(View.VISIBLE);
        }
        // A null hgbValue, as in the no-intent case, leaves the text empty.
        hgbValueTv.setText(hgbValue);


        //Changing the Params
        if (Preferences.getPrefString(this, "screenRatio").equals("19:9")) {
            Log.d("19:9", "19:9");
            LinearLayout.LayoutParams box = new LinearLayout.LayoutParams(600, 600);
            box.gravity = Gravity.CENTER;
            box.topMargin = 80;
            circularRl.setLayoutParams(box);
            LinearLayout.LayoutParams text = new LinearLayout.LayoutParams(400, 100);
            text.gravity = Gravity.CENTER;
            text.topMargin = 80;
            checkResultTextView.setLayoutParams(text);
            RelativeLayout.LayoutParams innerCircle = new RelativeLayout.LayoutParams(580, 580);
            box.gravity = Gravity.CENTER;
            innerCircularViewRl.setLayoutParams(innerCircle);
        }
        coachMarkDialog.show();
        // Tapping the overlay's root closes it without changing any preference, so it opens again
        // on the next start.
        rlMainTut.setOnClickListener(view -> coachMarkDialog.dismiss());

    }

    public void onSkipTutorialDialog(View view) {
        showSkipConfirmDialog();
    }

    public void onWatchVideoClick(View view) {
        startActivity(new Intent(this, VideoTutorialActivity.class));
    }

    private void showSkipConfirmDialog() {
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(R.string.anemocheck_mobile);
        alertDialogBuilder.setMessage(R.string.skip_tutorial_alert);
        // Sets isTutShow to 1 whatever the overlay state. The overlay and alert are closed only if
        // the overlay is still showing.
        alertDialogBuilder.setPositiveButton("OK", (dialog, which) -> {
            Preferences.setPrefInt(ResultsScreenActivity.this, "isTutShow", 1);
            if (coachMarkDialog != null && coachMarkDialog.isShowing()) {
                coachMarkDialog.dismiss();
                dialog.dismiss();
            }
        });
        androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
}
