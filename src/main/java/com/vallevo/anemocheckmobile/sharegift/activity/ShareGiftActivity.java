package com.vallevo.anemocheckmobile.sharegift.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.databinding.ActivityShareGiftBinding;
import com.vallevo.anemocheckmobile.sharegift.viewmodel.ShareGiftScreenVM;

/**
 * Shows a gift code to pass on to a friend. Opened after a gift purchase and from the purchase
 * history, both with the code in the extra "giftCode"; all logic lives in ShareGiftScreenVM.
 */
public class ShareGiftActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDataBinding();
    }

    private void initDataBinding() {
        String giftCode = getIntent().getStringExtra("giftCode");
        ActivityShareGiftBinding activityShareGiftBinding =
                DataBindingUtil.setContentView(this, R.layout.activity_share_gift);
        activityShareGiftBinding.setShareGiftVM(new ShareGiftScreenVM(this, activityShareGiftBinding, giftCode));
    }
}
