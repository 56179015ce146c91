/*
 * Stand-in for the Stripe Android SDK (the billing service cannot be reached here; see README,
 * "Stand-ins"). Only the members the app calls. Every answer comes from the installed
 * StripeBackend, whose default declines every card: the app stays unpaid.
 */
package com.stripe.android;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.exception.StripeException;
import com.stripe.android.model.Card;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.Token;

public class Stripe {

    /**
     * The key would identify the app to the billing service; the stand-in sends nothing.
     */
    public Stripe(Context context, String publishableKey) {
    }

    /**
     * Blocking; the app calls it off the main thread.
     */
    public PaymentMethod createPaymentMethodSynchronous(PaymentMethodCreateParams params) throws StripeException {
        return StripeBackend.installed().createPaymentMethod(params);
    }

    /**
     * Blocking; the app calls it off the main thread.
     */
    public PaymentIntent retrievePaymentIntentSynchronous(String clientSecret) throws StripeException {
        return StripeBackend.installed().retrievePaymentIntent(clientSecret);
    }

    /**
     * Answers later on the main thread, as the SDK's asynchronous calls do.
     */
    public void createToken(Card card, ApiResultCallback<Token> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Token token;
            try {
                token = StripeBackend.installed().createToken(card);
            } catch (StripeException e) {
                callback.onError(e);
                return;
            }
            callback.onSuccess(token);
        });
    }

    /**
     * Returns whether the result belonged to a payment confirmation started by this object. The
     * stand-in starts none, so no result is its own and the callback is never called.
     */
    public boolean onPaymentResult(int requestCode, Intent data, ApiResultCallback<PaymentIntentResult> callback) {
        return false;
    }
}
