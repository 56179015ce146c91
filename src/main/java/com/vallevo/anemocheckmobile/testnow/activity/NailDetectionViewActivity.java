/*
 * Shows the nail-detection screen bound to a NailDetectionActivityVM and lays a full-screen
 * coach-mark overlay over it. The overlay opens on start while the isTutShow preference is 0. It
 * opens again whenever help is tapped, which first resets that preference to 0. Confirming skip
 * sets isTutShow to 1, so later starts leave the overlay closed. Back leads to TestNowActivity.
 */
package com.vallevo.anemocheckmobile.testnow.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.databinding.NailDetectionViewLayoutBinding;
import com.vallevo.anemocheckmobile.testnow.viewmodel.NailDetectionActivityVM;
import com.vallevo.anemocheckmobile.tutorial.activity.VideoTutorialActivity;
import com.vallevo.anemocheckmobile.utils.Preferences;

public class NailDetectionViewActivity extends AppCompatActivity {

    /**
     * Kept as a field because the overlay hides and restores stepsDescTv on this binding.
     */
    private NailDetectionViewLayoutBinding nailDetectionViewLayoutBinding;
    /**
     * Holds the most recent overlay. Each show call replaces it, and the skip confirmation
     * dismisses whatever it points to.
     */
    private Dialog coachMarkDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDataBinding();
    }

    private void initDataBinding() {
        // Inflates the layout and makes it the content view, which has to happen before the
        // findViewById for txtHelp below.
        nailDetectionViewLayoutBinding = DataBindingUtil.setContentView(this,
                R.layout.nail_detection_view_layout);
        NailDetectionActivityVM nailDetectionActivityVM = new NailDetectionActivityVM(this, nailDetectionViewLayoutBinding);
        nailDetectionViewLayoutBinding.setNailDetectionViewActivityVM(nailDetectionActivityVM);
        Button txtHelp = findViewById(R.id.txtHelp);
        if (Preferences.getPrefInt(this, "isTutShow") == 0) {
            showCoachMarkDialog();
        }
        txtHelp.setOnClickListener(view -> {
            Preferences.setPrefInt(this, "isTutShow", 0);
            showCoachMarkDialog();
        });

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen by default. callIntent then opens
        // TestNowActivity, so back returns there rather than to whatever lay beneath.
        super.onBackPressed();
        callIntent();
    }

    private void callIntent() {
        Intent intent = new Intent(NailDetectionViewActivity.this, TestNowActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Method To Show Coach Mark Dialog
     */
    private void showCoachMarkDialog() {

        coachMarkDialog = new Dialog(NailDetectionViewActivity.this,
                R.style.Theme_No_Action_Bar);
        coachMarkDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent background over a MATCH_PARENT window lets the screen underneath show
        // through the overlay's layout.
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
        coachMarkDialog.setCancelable(false);
        // setCanceledOnTouchOutside(true) also switches cancelable back on, so the overlay ends up
        // cancelable despite the line above. The back key therefore fires the cancel listener.
        coachMarkDialog.setCanceledOnTouchOutside(true);
        coachMarkDialog.setContentView(R.layout.nail_detection_tutorial_dialog);
        coachMarkDialog.show();
        // The steps text is hidden while the overlay is up. It is restored when the overlay itself
        // is tapped or the overlay is cancelled, for example with the back key.
        nailDetectionViewLayoutBinding.stepsDescTv.setVisibility(View.GONE);
        coachMarkDialog.setOnCancelListener(dialog -> nailDetectionViewLayoutBinding.stepsDescTv.setVisibility(View.VISIBLE));
        RelativeLayout rlMainTut = coachMarkDialog.findViewById(R.id.mainTutRl);
        TextView txtSkip = coachMarkDialog.findViewById(R.id.txtSkip);
        // An appFirstTime of 1 hides the skip option; any other value shows it.
        if (Preferences.getPrefInt(this, "appFirstTime") == 1) {
            txtSkip.setVisibility(View.GONE);
        } else {
            txtSkip.setVisibility(View.VISIBLE);
        }
        // dismiss() does not fire the cancel listener, so the steps text is restored here by hand.
        rlMainTut.setOnClickListener(view -> {
            coachMarkDialog.dismiss();
            nailDetectionViewLayoutBinding.stepsDescTv.setVisibility(View.VISIBLE);
        });

    }

    public void onWatchVideoClick(View view) {
        startActivity(new Intent(this, VideoTutorialActivity.class));
    }

    public void onSkipTutorialDialog(View view) {
        showSkipConfirmDialog();
    }

    private void showSkipConfirmDialog() {
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(R.string.anemocheck_mobile);
        alertDialogBuilder.setMessage(R.string.skip_tutorial_alert);
        // The preference is written to 1 even when no overlay is showing. The overlay and this
        // alert are dismissed only if the overlay is still up.
        alertDialogBuilder.setPositiveButton("OK", (dialog, which) -> {
            Preferences.setPrefInt(NailDetectionViewActivity.this, "isTutShow", 1);
            if (coachMarkDialog != null && coachMarkDialog.isShowing()) {
                coachMarkDialog.dismiss();
                dialog.dismiss();
            }
        });
        androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
}
