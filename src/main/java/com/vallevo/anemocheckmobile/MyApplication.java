package com.vallevo.anemocheckmobile;

import android.app.Application;

import com.stripe.android.PaymentConfiguration;

/**
 * The app's Application: keeps the running instance for code that has no Context at hand, and
 * sets the payment configuration up before any screen opens.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PaymentConfiguration.init(this, getString(R.string.stripe_publishable_key));
    }
}
