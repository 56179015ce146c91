/*
 * Shows the purchase history screen. onCreate inflates purchase_history_layout with data binding
 * and sets a new PurchaseHistoryVM, built from this activity and the binding, as the layout's
 * variable.
 */
package com.vallevo.anemocheckmobile.purchasehistory.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.databinding.PurchaseHistoryLayoutBinding;
import com.vallevo.anemocheckmobile.purchasehistory.viewmodel.PurchaseHistoryVM;

public class PurchaseHistoryActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDataBinding();
    }

    private void initDataBinding() {
        PurchaseHistoryLayoutBinding purchaseHistoryLayoutBinding=DataBindingUtil.setContentView(this, R.layout.purchase_history_layout);
        // setContentView has already run, so the view model receives a binding whose views exist.
        purchaseHistoryLayoutBinding.setPurchaseHistoryVM(new PurchaseHistoryVM(this,purchaseHistoryLayoutBinding));
    }
}
