/*
 * Stand-in for the Stripe Android SDK (the billing service cannot be reached here; see README,
 * "Stand-ins"). Only the members the app calls.
 */
package com.stripe.android;

import androidx.annotation.NonNull;

public interface ApiResultCallback<ResultType> {

    void onSuccess(@NonNull ResultType result);

    void onError(@NonNull Exception e);
}
