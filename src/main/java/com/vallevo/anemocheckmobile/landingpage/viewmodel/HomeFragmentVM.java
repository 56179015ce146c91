/*
 * Drives the home screen. The constructor fills the bound RecyclerView with a two-column grid
 * built from Utility.imageArray and registers this object as its click listener. Option clicks,
 * the tests-available view and the powered-by view each start another activity or open the website
 * URL from resources. callTestNow starts the test only when the stored pendingTest count is above
 * zero; otherwise it shows a dialog that offers the purchase screen. All navigation goes through
 * the Activity passed to the constructor, which this object keeps a reference to.
 */
package com.vallevo.anemocheckmobile.landingpage.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.databinding.HomeFragmentLayoutBinding;
import com.vallevo.anemocheckmobile.landingpage.adapter.HomeScreenOptionAdapter;
import com.vallevo.anemocheckmobile.purchasetest.activity.PurchaseTestActivity;
import com.vallevo.anemocheckmobile.resulthistory.activity.ResultHistoryActivity;
import com.vallevo.anemocheckmobile.testnow.activity.TestNowActivity;
import com.vallevo.anemocheckmobile.utils.Preferences;
import com.vallevo.anemocheckmobile.utils.Utility;

public class HomeFragmentVM implements HomeScreenOptionAdapter.ItemClickListener {
private Activity context;
private HomeFragmentLayoutBinding homeFragmentLayoutBinding;


/**
 * Only passed on to HomeScreenOptionAdapter; this class does not use it otherwise.
 */
private int width;


/**
 * Kept in a field so the button listeners can dismiss the same dialog they belong to.
 */
private MaterialDialog testCountAlertDialog;


public HomeFragmentVM(Activity activity, HomeFragmentLayoutBinding homeFragmentLayoutBinding, int width) {
    this.homeFragmentLayoutBinding = homeFragmentLayoutBinding;
    this.context = activity;
    this.width = width;
    // Runs during construction, so the binding must already be inflated when this object is
    // created.
    setOptionAdapter();
}

private void setOptionAdapter() {
    // A fixed size lets the RecyclerView skip measuring itself again when the adapter's content
    // changes.
    homeFragmentLayoutBinding.homeOptionSelectRv.setHasFixedSize(true);
    homeFragmentLayoutBinding.homeOptionSelectRv.setLayoutManager(new GridLayoutManager(context, 2));
    HomeScreenOptionAdapter homeTypeAdapter = new HomeScreenOptionAdapter(context, Utility.imageArray, width);
    homeTypeAdapter.setClickListener(HomeFragmentVM.this);
    homeFragmentLayoutBinding.homeOptionSelectRv.setAdapter(homeTypeAdapter);
}

@Override
public void onItemClick(View view, int position) {
    // Position 0 opens the result history and position 1 the purchase screen; any other position
    // is ignored, so a new grid option needs its own branch here.
    if (position == 0) {
        Intent intent = new Intent(context, ResultHistoryActivity.class);
        context.startActivity(intent);
    } else if (position == 1) {
        Intent callBuyTest = new Intent(context, PurchaseTestActivity.class);
        context.startActivity(callBuyTest);
    }
}


private void showTestCountAlertDialog() {
    // autoDismiss(false) leaves closing to the two button handlers below, which each call dismiss
    // themselves.
    testCountAlertDialog = new MaterialDialog.Builder(context)
            .typeface(Utility.typefaceRegular(context), Utility.typefaceRegular(context))
            .customView(R.layout.test_count_alert_dialog, false)
            .autoDismiss(false)
            .build();
    testCountAlertDialog.show();
    // Both buttons come from the custom test_count_alert_dialog layout; if that layout lacks
    // either id, findViewById returns null and setting the listener throws.
    Button buyTestBtn = (Button) testCountAlertDialog.findViewById(R.id.buyTestBtn);
    Button okBtn = (Button) testCountAlertDialog.findViewById(R.id.okBtn);
    buyTestBtn.setOnClickListener(view -> {
        testCountAlertDialog.dismiss();
        // The purchase screen opens 300 ms after dismissal so the dialog closes first; new
        // Handler() binds to the current thread's Looper, which is the UI thread for a click.
        new Handler().postDelayed(this::callBuyTest, 300);
    });
    okBtn.setOnClickListener(view -> {
        testCountAlertDialog.dismiss();
    });
}


public void callBuyTest() {
    Intent callBuyTest = new Intent(context, PurchaseTestActivity.class);
    context.startActivity(callBuyTest);
}


public void callTestNow() {
    // The count comes from preferences, not from a parsed DashboardDetailsModel; a stored 0 shows
    // the dialog, while 1 or more opens the test screen.
    if (Preferences.getPrefInt(context, "pendingTest") > 0) {
        Intent callTestNow = new Intent(context, TestNowActivity.class);
        context.startActivity(callTestNow);
    } else {
        showTestCountAlertDialog();
    }
}


/**
 * The View parameter is unused; the signature suits a click handler bound from the layout.
 */
public void onClickTestsAvailable(View view) {
    Intent callBuyTest = new Intent(context, PurchaseTestActivity.class);
    context.startActivity(callBuyTest);
}

public void onClickPoweredBy(View view) {
    // The URL comes from the vallevo_website_url string resource; ACTION_VIEW lets the system
    // choose an app, and startActivity throws ActivityNotFoundException if no app can handle it.
    Intent callVallevoWebsite = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.vallevo_website_url)));
    context.startActivity(callVallevoWebsite);
}

}
