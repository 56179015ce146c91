/*
 * Screen that shows disclaimer_layout through data binding and hands control to WebViewScreenVM.
 * onCreate inflates the layout and creates the view model with the activity, the binding and the
 * "fromDrawerMain" identifier from the launching intent.
 */
package com.vallevo.anemocheckmobile.webview.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.databinding.DisclaimerLayoutBinding;
import com.vallevo.anemocheckmobile.webview.viewmodel.WebViewScreenVM;

public class WebViewScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDataBinding();
    }

    private void initDataBinding() {
        // setContentView both inflates the layout and attaches it to the activity, so the binding
        // must exist before the view model is set on it.
        DisclaimerLayoutBinding disclaimerLayoutBinding = DataBindingUtil.setContentView(this, R.layout.disclaimer_layout);
        if (getIntent() != null) {
            // getStringExtra returns null when the extra is absent, so the view model can get null
            // here; the empty string is passed only when there is no intent.
            String identifier = getIntent().getStringExtra("fromDrawerMain");
            disclaimerLayoutBinding.setDisclaimerVM(new WebViewScreenVM(this, disclaimerLayoutBinding, identifier));
        } else {
            disclaimerLayoutBinding.setDisclaimerVM(new WebViewScreenVM(this, disclaimerLayoutBinding, ""));
        }
    }

}
