/*
 * Runs the home screen: a navigation drawer whose click handlers either swap a fragment into the
 * content frame or start another activity, mostly after a 300 ms delay that lets the drawer finish
 * closing. On create it asks for storage permission, raises a launch counter kept in preferences,
 * builds the toolbar and drawer, shows the home fragment, may show a tutorial overlay, starts
 * fused location updates that store latitude and longitude in preferences, and starts a ten-minute
 * inactivity timer. Every resume registers a local broadcast receiver for notification messages
 * and fetches the dashboard, whose decrypted result fills preferences and the dashboardModel
 * field. Notification text arrives as launch or new-intent extras or as broadcasts, and is shown
 * in one reused dialog. Any user touch restarts the timer, and when it runs out with
 * stay-signed-in at 0 the stored data is cleared.
 */
package com.vallevo.anemocheckmobile.landingpage.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.encrypt.AESProjectActivity;
import com.vallevo.anemocheckmobile.landingpage.fragment.HomeFragment;
import com.vallevo.anemocheckmobile.landingpage.fragment.InputResultsFragment;
import com.vallevo.anemocheckmobile.landingpage.fragment.ReferFriendFragment;
import com.vallevo.anemocheckmobile.landingpage.fragment.SubscriptionFragment;
import com.vallevo.anemocheckmobile.landingpage.fragment.WebViewFragment;
import com.vallevo.anemocheckmobile.landingpage.model.DashboardModel;
import com.vallevo.anemocheckmobile.profile.activity.ProfileScreenActivity;
import com.vallevo.anemocheckmobile.purchasetest.activity.PurchaseTestActivity;
import com.vallevo.anemocheckmobile.resulthistory.activity.ResultHistoryActivity;
import com.vallevo.anemocheckmobile.testnow.activity.TestNowActivity;
import com.vallevo.anemocheckmobile.tutorial.activity.VideoTutorialActivity;
import com.vallevo.anemocheckmobile.uiwidgets.CustomSnackbar;
import com.vallevo.anemocheckmobile.uiwidgets.ShowProgressBar;
import com.vallevo.anemocheckmobile.utils.GpsUtils;
import com.vallevo.anemocheckmobile.utils.Preferences;
import com.vallevo.anemocheckmobile.utils.Utility;
import com.vallevo.anemocheckmobile.utils.VisibilityManager;
import com.vallevo.anemocheckmobile.webservice.config.APIConfiguration;
import com.vallevo.anemocheckmobile.webservice.interfaces.WebServicesApi;
import com.vallevo.anemocheckmobile.webservice.model.APIErrorHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import org.json.JSONObject;

//This is a Parent Main Activity
public class DrawerMainActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Static and set to this activity in initViews; showTestCountAlertDialog and callBuyTest build
     * and start through it, so it holds whichever instance ran initViews most recently.
     */
    private static Context context;
    private DrawerLayout drawer;
    /**
     * The notification dialog is built once in initViews and reused, while the log-out and
     * test-count dialogs are rebuilt each time they are shown.
     */
    private MaterialDialog notificationAlertDialog, logOutDialog, testCountAlertDialog;
    private TextView toolbarTitleTv;
    /**
     * Fragment picked by the latest drawer click; the delayed runnables read this field when they
     * run, so two clicks within 300 ms both end up showing the second one's fragment.
     */
    private Fragment fragment;
    /**
     * Stays null until a dashboard response has been decrypted and parsed in getDashboardData.
     */
    private DashboardModel dashboardModel;
    private ShowProgressBar showProgressBar;
    /**
     * Static so the static showCoachMarkDialog can create it and showSkipConfirmDialog can later
     * dismiss it.
     */
    public static Dialog coachMarkDialog;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;
    /**
     * 1000 ms tick interval for the countdown timer only; location updates use their own 10 s and
     * 5 s intervals set in getLocationData.
     */
    private final long interval = 1 * 1000;
    /**
     * Collects "latitude-longitude" entries, each followed by two newlines, while isContinue is
     * true.
     */
    private StringBuilder stringBuilder;
    private double wayLatitude = 0.0, wayLongitude = 0.0;
    /**
     * initViews sets this to true before getLocationData, so getLocation takes the
     * continuous-updates path and the location callback never removes its own updates.
     */
    private boolean isContinue = false;
    /**
     * Written by the GpsUtils callback and by an OK result for request 1001 in onActivityResult.
     */
    private boolean isGPS = false;
    private MyCountDownTimer countDownTimer;
    /**
     * 10 * 60 * 1000 = 600000 ms, which is ten minutes of inactivity before the timer's onFinish
     * runs.
     */
    private final long startTime = 10 * 60 * 1000;
    private ImageView imgProfile, imgMenu;
    private LinearLayout subscriptionLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer_main);
        // Runs before handleAppLaunchCount and initViews; the permission request is asynchronous,
        // so setup continues while the system prompt is up and the answer arrives in
        // onRequestPermissionsResult under code 100.
        permissionChecks();
        // Must come before initViews, because showCoachMarkDialog reads the updated count to
        // decide whether Skip is shown.
        handleAppLaunchCount();
        initViews();
    }

    /**
     * Reads the stored count and writes it back plus one; on the launch where the stored value
     * becomes 1 the tutorial overlay hides its Skip text.
     */
    private void handleAppLaunchCount() {
        int appLaunchCount = Preferences.getPrefInt(this, "appFirstTime");
        Preferences.setPrefInt(this, "appFirstTime", ++appLaunchCount);
    }

    /**
     * Only the write permission is checked, but both read and write are requested together under
     * code 100; the notification channel check runs whether or not the request is still pending.
     */
    private void permissionChecks() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        }
        Utility.checkNotificationChannel(this);
    }

    @SuppressWarnings("ConstantConditions")
    private void initViews() {
        // Assigned first so the static context is ready for the test-count dialog and purchase
        // launch.
        context = this;
        isContinue = true;
        stringBuilder = new StringBuilder();
        showProgressBar = new ShowProgressBar();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        subscriptionLl = findViewById(R.id.subscriptionLl);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle(null);
        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Hides the toggle's own drawer icon; imgMenu's listener opens and closes the drawer
        // instead.
        toggle.setDrawerIndicatorEnabled(false);
        toggle.syncState();
        imgProfile = findViewById(R.id.imgProfile);
        imgMenu = findViewById(R.id.imgMenu);
        toolbarTitleTv = findViewById(R.id.toolbarTitleTv);
        TextView drawerMailIdTv = findViewById(R.id.drawerMailIdTv);
        toolbarTitleTv.setText(getResources().getString(R.string.home));
        drawerMailIdTv.setText(Preferences.getPrefString(this, "emailId"));
        // Built once here with autoDismiss off, so handleIntent and the receiver can call
        // isShowing on it and its buttons dismiss it explicitly in showAlertDialog.
        notificationAlertDialog = new MaterialDialog.Builder(this).typeface(Utility.typefaceRegular(this),
                Utility.typefaceRegular(this)).customView(R.layout.push_notification_dialog_layout, false)
                .autoDismiss(false).build();
        imgProfile.setVisibility(View.VISIBLE);
        fragment = new HomeFragment();
        switchFragment(fragment);
        // isTutShow stays 0 until the user confirms skipping, after which the overlay is no longer
        // shown on later creates.
        if (Preferences.getPrefInt(this, "isTutShow") == 0) {
            showCoachMarkDialog(this);
        }
        // Runs after isContinue has been set true, which selects continuous location updates.
        getLocationData();
        // Must follow the notification dialog's construction, since handleIntent checks isShowing
        // on it.
        handleIntent(getIntent());
        // The timer must exist before onUserInteraction restarts it or onDestroy cancels it.
        countDownTimer = new MyCountDownTimer(startTime, interval);
        countDownTimer.start();
        imgProfile.setOnClickListener(view -> {
            Intent intent = new Intent(DrawerMainActivity.this, ProfileScreenActivity.class);
            startActivity(intent);
        });
        imgMenu.setOnClickListener(view -> {
            // Toggles the drawer: open closes it, closed opens it.
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                drawer.openDrawer(GravityCompat.START);
            }
        });
    }

    /**
     * Builds a full-screen, transparent, non-cancelable overlay from the tutorial layout; the back
     * image button and a tap on the main layout dismiss it, and Skip is hidden only when the
     * launch count stored by handleAppLaunchCount equals 1.
     */
    public static void showCoachMarkDialog(Context context) {
        coachMarkDialog = new Dialog(context, R.style.Theme_No_Action_Bar);
        coachMarkDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        coachMarkDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = coachMarkDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Clears the blur-behind flag so the screen beneath is not blurred.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        coachMarkDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        coachMarkDialog.setCancelable(false);
        coachMarkDialog.setCanceledOnTouchOutside(false);
        coachMarkDialog.setContentView(R.layout.layout_home_tutorial);
        // Shown before the child views are looked up; they come from the content view set just
        // above.
        coachMarkDialog.show();
        ImageButton backIB = coachMarkDialog.findViewById(R.id.backIB);
        RelativeLayout mainDialogRl = coachMarkDialog.findViewById(R.id.mainDialogRl);
        TextView txtSkip = coachMarkDialog.findViewById(R.id.txtSkip);
        // A launch count of exactly 1 hides Skip; any other value shows it.
        if (Preferences.getPrefInt(context, "appFirstTime") == 1) {
            txtSkip.setVisibility(View.GONE);
        } else {
            txtSkip.setVisibility(View.VISIBLE);
        }
        backIB.setOnClickListener(view -> coachMarkDialog.dismiss());
        mainDialogRl.setOnClickListener(view -> coachMarkDialog.dismiss());
    }

    /**
     * Asks for confirmation rather than skipping at once.
     */
    public void onSkipTutorialDialog(View view) {
        showSkipConfirmDialog();
    }

    public void onWatchVideoClick(View view) {
        Intent intent = new Intent(this, VideoTutorialActivity.class);
        startActivity(intent);
    }

    /**
     * OK stores isTutShow = 1 so later creates skip the overlay, then dismisses the overlay and
     * this alert only if the overlay is still showing.
     */
    private void showSkipConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.skip_tutorial_alert);
        builder.setTitle(R.string.anemocheck_mobile);
        builder.setPositiveButton("OK", (dialog, which) -> {
            Preferences.setPrefInt(this, "isTutShow", 1);
            if (coachMarkDialog != null && coachMarkDialog.isShowing()) {
                coachMarkDialog.dismiss();
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Acts only when a user token is stored and the intent carries extras; every extra is logged,
     * then the message dialog is shown unless already visible.
     */
    private void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();

        if (!Utility.isEmptyString(Preferences.getPrefString(this, "userToken"))) {
            if (bundle != null) {
                for (String key : bundle.keySet()) {
                    Log.e("Keys", key + " : " + (bundle.get(key) != null ? bundle.get(key) : "NULL"));
                }
                // With both body and weblink present the link is passed on, which selects the
                // Show/Cancel buttons; otherwise an empty link selects the single OK button.
                if (bundle.containsKey("body") && bundle.containsKey("weblink")) {
                    if (!notificationAlertDialog.isShowing()) {
                        showAlertDialog(bundle.getString("body"), bundle.getString("weblink"));
                    }
                } else {
                    if (!notificationAlertDialog.isShowing()) {
                        showAlertDialog(bundle.getString("body"), "");
                    }
                }
            }
        }
    }

    /**
     * Sets up high-accuracy requests every 10 s, never faster than every 5 s, asks GpsUtils to
     * turn GPS on, and builds the callback before getLocation uses it.
     */
    private void getLocationData() {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        GpsUtils gpsUtils = new GpsUtils(this);
        gpsUtils.turnGPSOn(isGPSEnable -> {
            isGPS = isGPSEnable;
        });
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // A null result is ignored; each non-null location in it overwrites the stored
                // coordinates, so the last one in the batch wins.
                if (locationResult == null) {
                    return;
                }
                for (Location location : locationResult.getLocations()) {
                    if (location != null) {
                        wayLatitude = location.getLatitude();
                        wayLongitude = location.getLongitude();
                        if (isContinue) {
                            stringBuilder.append(wayLatitude);
                            stringBuilder.append("-");
                            stringBuilder.append(wayLongitude);
                            stringBuilder.append("\n\n");
                        }
                        // Coordinates are stored as strings, for example 12.5 becomes "12.5".
                        Preferences.setPrefString(DrawerMainActivity.this, "latitude", String.valueOf(wayLatitude));
                        Preferences.setPrefString(DrawerMainActivity.this, "longitude", String.valueOf(wayLongitude));

                        // Only a one-shot request stops updates here; with isContinue true they
                        // run until onDestroy removes them.
                        if (!isContinue && mFusedLocationClient != null) {
                            mFusedLocationClient.removeLocationUpdates(locationCallback);
                        }
                    }
                }
            }
        };
        getLocation();
    }

    /**
     * If neither fine nor coarse location is granted, both are requested under code 1000 and
     * onRequestPermissionsResult continues the work; either one being granted goes straight to
     * fetching.
     */
    private void getLocation() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 1000);
        } else {
            if (isContinue) {
                mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
            } else {
                // One-shot path: uses the last known location, and falls back to live updates when
                // none is cached.
                mFusedLocationClient.getLastLocation().addOnSuccessListener(this, location -> {
                    if (location != null) {
                        wayLatitude = location.getLatitude();
                        wayLongitude = location.getLongitude();
                        Preferences.setPrefString(DrawerMainActivity.this, "latitude", String.valueOf(wayLatitude));
                        Preferences.setPrefString(DrawerMainActivity.this, "longitude", String.valueOf(wayLongitude));
                    } else {
                        mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
                    }
                });
            }
        }
    }

    /**
     * The profile icon shows at once, while the title and fragment swap wait 300 ms for the drawer
     * to close.
     */
    public void onDrawerClickHome(View view) {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        fragment = new HomeFragment();
        imgProfile.setVisibility(View.VISIBLE);
        new Handler().postDelayed(() -> {
            toolbarTitleTv.setText(getString(R.string.home));
            switchFragment(fragment);
        }, 300);
    }

    public void onDrawerClickTestNow(View view) {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        new Handler().postDelayed(() -> {
            // pendingTest is written by getDashboardData; a count above 0 opens the test screen,
            // and 0 or less shows the buy-or-OK dialog.
            int pendingTestCount = Preferences.getPrefInt(this, "pendingTest");
            if (pendingTestCount > 0) {
                Intent intent = new Intent(DrawerMainActivity.this, TestNowActivity.class);
                startActivity(intent);
            } else {
                showTestCountAlertDialog();
            }
        }, 300);
    }

    /**
     * Rebuilt on every call through the static context; Buy starts the purchase screen and
     * dismisses the dialog 300 ms later, and OK just dismisses it.
     */
    private void showTestCountAlertDialog() {
        testCountAlertDialog = new MaterialDialog.Builder(context).typeface(Utility.typefaceRegular(context),
                Utility.typefaceRegular(context)).customView(R.layout.test_count_alert_dialog, false)
                .autoDismiss(false).build();
        testCountAlertDialog.show();
        Button buyTestBtn = (Button) testCountAlertDialog.findViewById(R.id.buyTestBtn);
        Button okBtn = (Button) testCountAlertDialog.findViewById(R.id.okBtn);
        buyTestBtn.setOnClickListener(view -> {
            callBuyTest();
            new Handler().postDelayed(() -> testCountAlertDialog.dismiss(), 300);

        });

        okBtn.setOnClickListener(view -> testCountAlertDialog.dismiss());
    }

    /**
     * Starts through the static context, not this method's own instance.
     */
    private void callBuyTest() {
        Intent intent = new Intent(context, PurchaseTestActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the profile screen once the 300 ms drawer delay has passed.
     */
    public void onDrawerClickProfileScreen(View view) {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        new Handler().postDelayed(() -> {
            Intent intent = new Intent(DrawerMainActivity.this, ProfileScreenActivity.class);
            startActivity(intent);
        }, 300);
    }

    /**
     * Opens result history after the same 300 ms delay.
     */
    public void onDrawerClickResultHistoryScreen(View view) {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        new Handler().postDelayed(() -> {
            Intent intent = new Intent(DrawerMainActivity.this, ResultHistoryActivity.class);
            startActivity(intent);
        }, 300);
    }

    /**
     * Opens the purchase screen after the same 300 ms delay.
     */
    public void onDrawerClickPurchaseTestScreen(View view) {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        new Handler().postDelayed(() -> {
            Intent intent = new Intent(DrawerMainActivity.this, PurchaseTestActivity.class);
            startActivity(intent);
        }, 300);
    }

    /**
     * Hides the profile icon at once, then sets the title and swaps in the subscription fragment
     * after 300 ms.
     */
    public void onDrawerClickSubscriptionScreen(View view) {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        fragment = new SubscriptionFragment();
        imgProfile.setVisibility(View.GONE);
        new Handler().postDelayed(() -> {
            toolbarTitleTv.setText(getString(R.string.subscription));
            switchFragment(fragment);
        }, 300);
    }

    /**
     * Same pattern as subscription, with the refer-a-friend fragment and title.
     */
    public void onDrawerClickReferFriendScreen(View view) {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        fragment = new ReferFriendFragment();
        imgProfile.setVisibility(View.GONE);
        new Handler().postDelayed(() -> {
            toolbarTitleTv.setText(getString(R.string.refer_a_friend));
            switchFragment(fragment);
        }, 300);
    }

    /**
     * Sets the fragment field without swapping it in; the only visible result is the email chooser
     * opened after 300 ms.
     */
    public void onDrawerClickHelp(View view) {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        fragment = new ReferFriendFragment();
        new Handler().postDelayed(this::openEmail, 300);
    }

    private void openEmail() {
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.putExtra(Intent.EXTRA_SUBJECT, "AnemoCheck Mobile help request");
        // This needs dashboardModel from an earlier successful dashboard response for the contact
        // address; without one the user is told that something went wrong.
        if (dashboardModel == null) {
            CustomSnackbar.getInstance().showSnackbar(DrawerMainActivity.this, getString(R.string.some_thing_went_wrong));
            return;
        }
        // The address comes from the last parsed dashboard, so it tracks whatever the server sent
        // most recently.
        intent.setData(Uri.parse("mailto:" + dashboardModel.getResult().getDashboardDetails().getContactEmail()));
        startActivity(Intent.createChooser(intent, "Help"));
    }

    public void onDrawerClickInputResultScreen(View view) {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        // Same pattern as subscription, with the external test results fragment and title.
        fragment = new InputResultsFragment();
        imgProfile.setVisibility(View.GONE);
        new Handler().postDelayed(() -> {
            toolbarTitleTv.setText(getString(R.string.input_external_test_results));
            switchFragment(fragment);
        }, 300);
    }

    /**
     * Unlike most drawer items, this starts its activity at once with no 300 ms delay.
     */
    public void onDrawerClickBackedByScience(View view) {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        Intent intent = new Intent(DrawerMainActivity.this, BackedByScienceActivity.class);
        startActivity(intent);
    }

    /**
     * The fromDrawerMain argument "disclaimer" picks the page; the profile icon is hidden inside
     * the delayed runnable here rather than immediately.
     */
    public void onDrawerClickDisclaimerScreen(View view) {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        Bundle bundle = new Bundle();
        bundle.putString("fromDrawerMain", "disclaimer");
        fragment = new WebViewFragment();
        fragment.setArguments(bundle);
        new Handler().postDelayed(() -> {
            imgProfile.setVisibility(View.GONE);
            toolbarTitleTv.setText(getString(R.string.disclaimer));
            switchFragment(fragment);
        }, 300);
    }

    /**
     * Same as the disclaimer handler with argument "termsOfService" and the terms title.
     */
    public void onDrawerClickTermsOfServiceScreen(View view) {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        Bundle bundle = new Bundle();
        bundle.putString("fromDrawerMain", "termsOfService");
        fragment = new WebViewFragment();
        fragment.setArguments(bundle);
        new Handler().postDelayed(() -> {
            imgProfile.setVisibility(View.GONE);
            toolbarTitleTv.setText(getString(R.string.terms_of_use));
            switchFragment(fragment);
        }, 300);
    }

    /**
     * Same as the disclaimer handler with argument "privacyPolicy" and the privacy title.
     */
    public void onDrawerClickPrivacyPolicyScreen(View view) {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        Bundle bundle = new Bundle();
        bundle.putString("fromDrawerMain", "privacyPolicy");
        fragment = new WebViewFragment();
        fragment.setArguments(bundle);
        new Handler().postDelayed(() -> {
            imgProfile.setVisibility(View.GONE);
            toolbarTitleTv.setText(getString(R.string.privacy_policy));
            switchFragment(fragment);
        }, 300);
    }

    /**
     * Shows the confirmation dialog after the 300 ms drawer delay.
     */
    public void onDrawerClickLogOut(View view) {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        new Handler().postDelayed(this::showLogOutDialog, 300);
    }

    /**
     * Rebuilt each time with autoDismiss off, so onYesClickLogout and onNoClickLogout dismiss it
     * themselves and need it to have been shown first.
     */
    private void showLogOutDialog() {
        logOutDialog = new MaterialDialog.Builder(this).typeface(Utility.typefaceRegular(this),
                Utility.typefaceRegular(this))
                .customView(R.layout.logout_dialog_layout, false).autoDismiss(false).build();
        logOutDialog.show();
    }

    /**
     * Dismisses first, then logs out 300 ms later.
     */
    public void onYesClickLogout(View view) {
        logOutDialog.dismiss();
        new Handler().postDelayed(() -> Utility.logoutData(this), 300);
    }

    public void onNoClickLogout(View view) {
        logOutDialog.dismiss();
    }

    /**
     * Replaces whatever is in content_frame under the tag "child" without adding to the back
     * stack, so Back never returns to an earlier fragment.
     */
    private void switchFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content_frame, fragment, "child");
        // Allowing state loss lets the delayed swaps commit even after the activity's state has
        // been saved, at the cost that such a change may not survive a restore.
        transaction.commitAllowingStateLoss();
    }

    /* Closes the drawer first if it is open */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // With the drawer closed and no fragment back stack, the default handling leaves this
            // screen.
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        // Registered on every resume and unregistered in onStop, so messages are only received
        // while the screen is started.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("notificationMsg"));
        VisibilityManager.setIsVisible(true);
        // Fetches on every resume, so preferences and the subscription entry refresh whenever the
        // screen returns.
        getDashboardData();
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100: {
                // For storage code 100, the activity finishes only when both the first and second
                // results are denied.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED
                        && grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Permission is denied.", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
            // falls through to the location handling
            case 1000:
                // Reached for code 1000 or by falling through from 100; only the first result
                // decides whether location work starts, and an empty result array counts as
                // denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (isContinue) {
                        // Rechecked because a storage grant falling through here does not imply
                        // location permission; with neither location permission it returns
                        // silently.
                        if (ActivityCompat.checkSelfPermission(this,
                                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
                    } else {
                        mFusedLocationClient.getLastLocation().addOnSuccessListener(this, location -> {
                            if (location != null) {
                                wayLatitude = location.getLatitude();
                                wayLongitude = location.getLongitude();
                                Preferences.setPrefString(DrawerMainActivity.this, "latitude", String.valueOf(wayLatitude));
                                Preferences.setPrefString(DrawerMainActivity.this, "longitude", String.valueOf(wayLongitude));
                            } else {
                                mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
                            }
                        });
                    }
                } else {
                    Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1001 changes anything; every other result is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                isGPS = true; // flag maintain before get location
            }
        }
    }

    /**
     * Skips the call and shows a no-internet snackbar when unreachable; otherwise shows a progress
     * bar, calls the dashboard on an IO thread and handles the reply on the main thread.
     */
    private void getDashboardData() {
        if (Utility.InternetReachability.getInstance().isReachable()) {
            showProgressBar.showProgressBar(this);
            WebServicesApi service = APIConfiguration.createService(WebServicesApi.class, Utility.getUniqueId(this),
                    Preferences.getPrefString(this, "userToken"));
            service.getDashboard().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // The progress bar is dismissed first in both the response and error
                        // handlers, so it never outlives the request.
                        showProgressBar.dismissProgressBar();
                        if (response.isSuccessful()) {
                            try {
                                // The server result is decrypted before it is parsed. Any
                                // exception in this block, from decryption, Gson, a null field or
                                // JSONObject, shows a snackbar. Preferences written before the
                                // failure stay written, and later ones keep their old values.
                                String dashboardData = AESProjectActivity.decryptData(response.body().getResult());
                                dashboardModel = new Gson().fromJson(dashboardData, DashboardModel.class);
                                // The stored token is replaced by the one in the response, so the
                                // next request is sent with the new token.
                                Preferences.setPrefString(this, "userToken",
                                        dashboardModel.getResult().getDashboardDetails().getToken());
                                Preferences.setPrefString(this, "tutorialVideo",
                                        dashboardModel.getResult().getDashboardDetails().getTutorialVideo());

                                Preferences.setPrefString(this, "tutorialVideoDescription",
                                        dashboardModel.getResult().getDashboardDetails().getTutorialDescription());
                                Preferences.setPrefInt(this, "pendingTest",
                                        dashboardModel.getResult().getDashboardDetails().getPendingTest());
                                Preferences.setPrefInt(this, "staySignedIn",
                                        dashboardModel.getResult().getDashboardDetails().getStaySigned());
                                Preferences.setPrefInt(this, "monthlyPlan",
                                        dashboardModel.getResult().getDashboardDetails().getMonthlyPlan());
                                Preferences.setPrefString(this, "shareCouponCode",
                                        dashboardModel.getResult().getDashboardDetails().getShareCouponCode());
                                Preferences.setPrefInt(this, "appliedCouponCode",
                                        dashboardModel.getResult().getDashboardDetails().getAppliedCouponCode());
                                // The source value is read from the raw decrypted JSON at
                                // result.source, for example {"result":{"source":"x"}} stores "x".
                                JSONObject jsonObject = new JSONObject(dashboardData);
                                JSONObject resultObject = jsonObject.getJSONObject("result");
                                String source = resultObject.getString("source");
                                Preferences.setPrefString(this, "source", source);
                                // A monthly plan of exactly 1 shows the subscription drawer entry;
                                // any other value hides it.
                                if (dashboardModel.getResult().getDashboardDetails().getMonthlyPlan() == 1) {
                                    subscriptionLl.setVisibility(View.VISIBLE);
                                } else {
                                    subscriptionLl.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CustomSnackbar.getInstance().showSnackbar(DrawerMainActivity.this, getString(R.string.some_thing_went_wrong));
                            }
                        } else {
                            // Non-success replies hand the status code and error body text to the
                            // shared error handler; a failure to read that body is only printed.
                            int code = response.code();
                            try {
                                APIErrorHandler.getInstance().errorHandler(this, code, response.errorBody().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                    }, error -> {
                        // Network or stream errors show the generic failure snackbar.
                        showProgressBar.dismissProgressBar();
                        CustomSnackbar.getInstance().showSnackbar(DrawerMainActivity.this, getString(R.string.some_thing_went_wrong));
                    });
        } else {
            CustomSnackbar.getInstance().showSnackbar(DrawerMainActivity.this, getString(R.string.no_internet));
        }
    }

    /**
     * Reuses the one dialog built in initViews, looking up its views and reassigning its listeners
     * each call so they capture the current link; a non-empty link shows the Show/Cancel row, an
     * empty one shows only OK.
     */
    private void showAlertDialog(String message, String webLink) {
        Button okBtn = (Button) notificationAlertDialog.findViewById(R.id.okBtn);
        okBtn.setVisibility(View.GONE);
        Button showBtn = (Button) notificationAlertDialog.findViewById(R.id.showBtn);
        Button cancelBtn = (Button) notificationAlertDialog.findViewById(R.id.cancelBtn);
        TextView messageTv = (TextView) notificationAlertDialog.findViewById(R.id.messageTv);
        LinearLayout showLl = (LinearLayout) notificationAlertDialog.findViewById(R.id.showLl);
        showLl.setVisibility(View.GONE);
        messageTv.setText(message);
        if (!Utility.isEmptyString(webLink)) {
            okBtn.setVisibility(View.GONE);
            showLl.setVisibility(View.VISIBLE);
        } else {
            okBtn.setVisibility(View.VISIBLE);
            showLl.setVisibility(View.GONE);
        }
        notificationAlertDialog.show();
        // OK dismisses and, 150 ms later, swaps in a fresh home fragment without changing the
        // title or profile icon.
        okBtn.setOnClickListener(view -> {
            if (notificationAlertDialog.isShowing()) {
                notificationAlertDialog.dismiss();
            }
            new Handler().postDelayed(() -> {
                fragment = new HomeFragment();
                switchFragment(fragment);
            }, 150);
        });
        cancelBtn.setOnClickListener(view -> notificationAlertDialog.dismiss());
        // Show does nothing for an empty link; otherwise it dismisses and, after 300 ms, opens the
        // science screen with the link under the "webLink" extra.
        showBtn.setOnClickListener(view -> {
            if (Utility.isEmptyString(webLink)) {
                return;
            }
            if (notificationAlertDialog.isShowing()) {
                notificationAlertDialog.dismiss();
            }
            new Handler().postDelayed(() -> {
                Intent intent = new Intent(DrawerMainActivity.this, BackedByScienceActivity.class);
                intent.putExtra("webLink", webLink);
                startActivity(intent);
            }, 300);
        });
    }

    /**
     * Handles the "notificationMsg" action registered in onResume, reading the notificationBody
     * and webLink extras; a message arriving while the dialog is already showing is dropped.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("notificationMsg")) {
                if (!notificationAlertDialog.isShowing()) {
                    showAlertDialog(intent.getStringExtra("notificationBody"),
                            intent.getStringExtra("webLink"));
                }
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onResume.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
    }

    @Override
    protected void onPause() {
        // Marks the screen hidden before the superclass pause.
        VisibilityManager.setIsVisible(false);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cleared here as well as in onPause.
        VisibilityManager.setIsVisible(false);
        // A closed or recreated home neither keeps the GPS running nor signs out later.
        mFusedLocationClient.removeLocationUpdates(locationCallback);
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // This replaces what getIntent() returns from now on, and a tapped notification's message
        // shows as it does when home starts with it.
        setIntent(intent);
        super.onNewIntent(intent);
        // The new intent goes through the same token check and dialog logic as the launch intent.
        handleIntent(intent);
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Cancel then start restarts the full 600000 ms countdown on every touch or key press.
        countDownTimer.cancel();
        countDownTimer.start();
    }

    /**
     * Inner, non-static class so its callbacks can use the activity for preferences and data
     * clearing.
     */
    public class MyCountDownTimer extends CountDownTimer {

        MyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            // Stored data is cleared only when staySignedIn, last written from the dashboard, is
            // 0; any other value leaves the session alone.
            if (Preferences.getPrefInt(DrawerMainActivity.this, "staySignedIn") == 0) {
                Utility.clearData(DrawerMainActivity.this);
            }
        }

        /**
         * Empty, so the 1 s tick interval has no visible effect and only onFinish matters.
         */
        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

}
