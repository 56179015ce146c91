/*
 * Hosts the camera fragment used to take a test, checks token status each time the screen resumes,
 * and shows a take-test coach-mark overlay. The overlay opens on start while isTutShow is 0 and
 * again when help is tapped, which resets that preference to 0. Confirming skip sets it to 1.
 * Back, whether the system key or onClickBack, just closes this screen.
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
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.testnow.camerautils.Camera2BasicFragment;
import com.vallevo.anemocheckmobile.tutorial.activity.VideoTutorialActivity;
import com.vallevo.anemocheckmobile.utils.Preferences;
import com.vallevo.anemocheckmobile.utils.Utility;

public class TestNowActivity extends AppCompatActivity{

    /**
     * Holds the most recent overlay and is replaced on each show call. The skip confirmation
     * dismisses whatever it points to.
     */
    public Dialog coachMarkDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_now_activity_layout);
        initViews();
    }

    private void initViews(){
        Button txtHelp=findViewById(R.id.txtHelp);
        // replace() swaps out whatever fragment sits in R.id.container. Each onCreate, including
        // one after the activity is recreated, therefore installs a fresh Camera2BasicFragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, Camera2BasicFragment.newInstance())
                .commit();

        if(Preferences.getPrefInt(this, "isTutShow")==0){
            showCoachMarkDialog();
        }

        txtHelp.setOnClickListener(view -> {
            Preferences.setPrefInt(this, "isTutShow", 0);
            showCoachMarkDialog();
        });
        
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, so returning from the video tutorial or another screen runs the
        // check again.
        Utility.getTokenStatus(this);
    }

    public void onClickBack(View v) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes by default. Unlike the nail-detection screen, no
        // other screen is started here.
        super.onBackPressed();
        finish();
    }

    /**
     * Method To show Coach Mark Dialog
     */
    private void showCoachMarkDialog() {

        coachMarkDialog = new Dialog(TestNowActivity.this,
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
        // Not cancelable, so the back key leaves the overlay open. The overlay's back image, a tap
        // on its root, or the skip confirmation closes it.
        coachMarkDialog.setCancelable(false);
        coachMarkDialog.setCanceledOnTouchOutside(false);
        coachMarkDialog.setContentView(R.layout.take_test_tutorial_dialog_layout);
        coachMarkDialog.show();
        RelativeLayout rlMainTut = coachMarkDialog.findViewById(R.id.mainTutRl);
        ImageButton ibBackBtn = coachMarkDialog.findViewById(R.id.backIb);
        TextView takeTestDescTv = coachMarkDialog.findViewById(R.id.takeTestDescTv);
        TextView txtSkip = coachMarkDialog.findViewById(R.id.txtSkip);
        if (Preferences.getPrefInt(this, "appFirstTime") == 1) {
            txtSkip.setVisibility(View.GONE);
        } else {
            txtSkip.setVisibility(View.VISIBLE);
        }
        // Only screens whose saved ratio is exactly the string "19:9" get the extra margin on the
        // description text.
        if (Preferences.getPrefString(this, "screenRatio").equals("19:9")) {
            Utility.setMargins(takeTestDescTv, 0, 55, 0, 0);
        }

        // This back image closes only the overlay, not the activity.
        ibBackBtn.setOnClickListener(v -> coachMarkDialog.dismiss());
        rlMainTut.setOnClickListener(view -> coachMarkDialog.dismiss());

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
        alertDialogBuilder.setPositiveButton("OK", (dialog, which) -> {
            // Written even when no overlay is showing. The dismissals happen only while the
            // overlay is up.
            Preferences.setPrefInt(TestNowActivity.this, "isTutShow", 1);
            if (coachMarkDialog != null && coachMarkDialog.isShowing()) {
                coachMarkDialog.dismiss();
                dialog.dismiss();
            }
        });
        androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }


}
