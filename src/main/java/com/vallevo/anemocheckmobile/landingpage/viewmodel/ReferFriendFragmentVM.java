/*
 * Shows the user's stored referral code and lets them share it as plain text through the system
 * chooser. Both the label and the share message read the shareCouponCode preference, the message
 * at the moment of the tap.
 */
package com.vallevo.anemocheckmobile.landingpage.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.vallevo.anemocheckmobile.databinding.ReferFriendFragmentLayoutBinding;
import com.vallevo.anemocheckmobile.utils.Preferences;

public class ReferFriendFragmentVM {
    private ReferFriendFragmentLayoutBinding referFriendFragmentLayoutBinding;
    private Context context;


    public ReferFriendFragmentVM(Context context, ReferFriendFragmentLayoutBinding referFriendFragmentLayoutBinding) {
        this.referFriendFragmentLayoutBinding = referFriendFragmentLayoutBinding;
        this.context = context;
        loadView();
    }

    private void loadView() {
        // Set once at construction, so a later change to the stored code shows only in a new
        // instance.
        referFriendFragmentLayoutBinding.referCodeTv.setText(Preferences.getPrefString(context,"shareCouponCode"));
    }

    public void onClickShareCode(View v){
        shareCode();
    }

    private void shareCode() {
        // ACTION_SEND with text/plain lets any app that accepts shared text receive it, and
        // createChooser makes the user pick the target app each time.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey I am using this app to screen my hemoglobin levels at home, give it a try! - https://www.screening-app.example/. Referral code - " +Preferences.getPrefString(context,"shareCouponCode")+". Apply Referral code during installation and get one free test.");
        context.startActivity(Intent.createChooser(sendIntent, "Share Via"));
    }

}
