/*
 * Stand-in for the Stripe Android SDK (the billing service cannot be reached here; see README,
 * "Stand-ins"). Only the members the app calls.
 *
 * StripeBackend is the one replaceable piece that answers for the billing service. The installed
 * default declines every card, so the app stays unpaid. Only test code installs another answer.
 */
package com.stripe.android;

import com.stripe.android.exception.CardException;
import com.stripe.android.exception.StripeException;
import com.stripe.android.model.Card;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.Token;

/**
 * The answers of the billing service behind {@link Stripe}.
 */
public interface StripeBackend {

    PaymentMethod createPaymentMethod(PaymentMethodCreateParams params) throws StripeException;

    Token createToken(Card card) throws StripeException;

    PaymentIntent retrievePaymentIntent(String clientSecret) throws StripeException;

    /**
     * Replaces the answers; null puts the declining default back.
     */
    static void install(StripeBackend backend) {
        InstalledBackend.current = backend != null ? backend : new DecliningBackend();
    }

    static StripeBackend installed() {
        return InstalledBackend.current;
    }
}

/**
 * Holds the installed answers.
 */
final class InstalledBackend {
    static volatile StripeBackend current = new DecliningBackend();

    private InstalledBackend() {
    }
}

/**
 * The default: every card is declined, so nothing is ever paid and no payment intent exists.
 */
final class DecliningBackend implements StripeBackend {

    @Override
    public PaymentMethod createPaymentMethod(PaymentMethodCreateParams params) throws StripeException {
        throw new CardException("Your card was declined.");
    }

    @Override
    public Token createToken(Card card) throws StripeException {
        throw new CardException("Your card was declined.");
    }

    @Override
    public PaymentIntent retrievePaymentIntent(String clientSecret) throws StripeException {
        throw new StripeException("No such payment_intent: " + clientSecret);
    }
}
