/*
 * Stand-in for the Stripe Android SDK (the billing service cannot be reached here; see README,
 * "Stand-ins"). A card the billing service refused.
 */
package com.stripe.android.exception;

public class CardException extends StripeException {

    public CardException(String message) {
        super(message);
    }
}
