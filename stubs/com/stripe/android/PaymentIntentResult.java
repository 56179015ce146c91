/*
 * Stand-in for the Stripe Android SDK (the billing service cannot be reached here; see README,
 * "Stand-ins"). The app only names this type; the stand-in never produces one, since it starts no
 * payment confirmation.
 */
package com.stripe.android;

public final class PaymentIntentResult {

    private PaymentIntentResult() {
    }
}
