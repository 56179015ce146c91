/*
 * View model behind the gift screen's layout: the constructor writes the code into referCodeTv at
 * once, and the layout's click handlers close the activity, send the code through a share chooser,
 * or copy it to the clipboard. The activity and the code are fixed at construction, so one
 * instance serves one code.
 */
package com.vallevo.anemocheckmobile.sharegift.viewmodel;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.vallevo.anemocheckmobile.databinding.ActivityShareGiftBinding;

/**
 * Shows the gift code it is given, shares it as plain text and copies it to the clipboard.
 */
public class ShareGiftScreenVM {
    private final Activity activity;
    private final ActivityShareGiftBinding activityShareGiftBinding;
    private final String giftCode;

    public ShareGiftScreenVM(Activity activity, ActivityShareGiftBinding activityShareGiftBinding, String giftCode) {
        this.activity = activity;
        this.activityShareGiftBinding = activityShareGiftBinding;
        this.giftCode = giftCode;
        // Runs at construction, so the text is already set when the activity attaches this view
        // model to the binding.
        loadView();
    }

    private void loadView() {
        activityShareGiftBinding.referCodeTv.setText(giftCode);
    }

    /**
     * Bound to the layout's back control; finishing the activity discards this view model with it.
     */
    public void onClickBack(View v) {
        activity.finish();
    }

    public void onClickShareCode(View v) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // The whole message travels as one plain-text extra with the code placed in the middle, so
        // the receiving app gets it ready to send.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey I bought you a test to screen your hemoglobin levels at home with this app - https://www.screening-app.example/. Gift code - " + giftCode + ". Apply the gift code in the app to get your free test.");
        // A chooser is always shown, so the user picks the target app each time.
        activity.startActivity(Intent.createChooser(sendIntent, "Share Via"));
    }

    public void onClickCopy(View v) {
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label "giftCode" only describes the clip; the pasted text is the code alone.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("giftCode", giftCode));
        Toast.makeText(activity, "Gift code copied.", Toast.LENGTH_SHORT).show();
    }
}
