/*
 * Stand-in for the Stripe Android SDK (the billing service cannot be reached here; see README,
 * "Stand-ins"). An error answered by the billing service.
 */
package com.stripe.android.exception;

public class StripeException extends Exception {

    public StripeException(String message) {
        super(message);
    }
}
