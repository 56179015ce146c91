/*
 * Hosts the purchase-test screen by inflating its data-bound layout and attaching a PurchaseTestVM
 * to it. onResume repeats that setup, so every return to the foreground, including the first start
 * right after onCreate, installs a fresh binding and a new view model.
 */
package com.vallevo.anemocheckmobile.purchasetest.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.databinding.PurchaseTestLayoutBinding;
import com.vallevo.anemocheckmobile.purchasetest.viewmodel.PurchaseTestVM;

public class PurchaseTestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDataBinding();
    }

    private void initDataBinding() {
        PurchaseTestLayoutBinding purchaseTestLayoutBinding = DataBindingUtil.setContentView(this, R.layout.purchase_test_layout);
        // The view model gets this activity and the binding before being set as the layout
        // variable.
        PurchaseTestVM purchaseTestVM = new PurchaseTestVM(this, purchaseTestLayoutBinding);
        purchaseTestLayoutBinding.setPurchaseTestVM(purchaseTestVM);
    }

    @Override
    protected void onResume() {
        initDataBinding();
        super.onResume();
    }
}
