/*
 * Shows a full-screen splash layout and, one second later, routes by the stored session. No user
 * token opens login, a token with staySignedIn set opens the drawer screen, and a token without it
 * is logged out through Utility.logoutData.
 */
package com.vallevo.anemocheckmobile.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.landingpage.activity.DrawerMainActivity;
import com.vallevo.anemocheckmobile.login.activity.LoginScreenActivity;
import com.vallevo.anemocheckmobile.utils.Preferences;
import com.vallevo.anemocheckmobile.utils.Utility;

public class SplashScreenActivity extends Activity {

    /**
     * Duration of wait
     **/
    public final static int SPLASH_DISPLAY_LENGTH = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so this call has to come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.splash_screen_layout);
        splashIntent();


    }

    /**
     * on finishing the splash screen move to login or dashboard on the basis of session
     */
    private void splashIntent() {
        // The no-argument Handler posts to this thread's looper, which is the main thread here, so
        // the routing runs on the UI thread after SPLASH_DISPLAY_LENGTH milliseconds.
        new Handler().postDelayed(() -> {
            if (Preferences.getPrefString(SplashScreenActivity.this, "userToken").isEmpty()) {
                startActivity(new Intent(SplashScreenActivity.this, LoginScreenActivity.class));
                finish();
            } else {
                if (Preferences.getPrefInt(SplashScreenActivity.this, "staySignedIn") == 0) {
                    // This branch starts no screen and does not finish here. What happens next is
                    // left to Utility.logoutData, after which appIsKilled is reset to 0.
                    Utility.logoutData(SplashScreenActivity.this);
                    Preferences.setPrefInt(SplashScreenActivity.this, "appIsKilled", 0);
                } else {
                    startActivity(new Intent(SplashScreenActivity.this, DrawerMainActivity.class));
                    finish();
                }
            }
        }, SPLASH_DISPLAY_LENGTH);
    }
}
