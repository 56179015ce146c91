/*
 * Walks the user's way through the drawer, the purchase screen and the payment screen. buy()
 * chains openPurchase, choose and payByCard, then waits for the payment screen to finish. Tests
 * that expect a payment to succeed call acceptCards() to install a StripeBackend that answers
 * every call with success. After each test, @After installs null again, so the backend never
 * carries over to the next test.
 */
package com.vallevo.anemocheckmobile.payment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.stripe.android.StripeBackend;
import com.stripe.android.model.Card;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.Token;
import com.vallevo.anemocheckmobile.AppTestBase;
import com.vallevo.anemocheckmobile.R;

import java.time.Year;

import org.junit.After;

/**
 * The user's way through the drawer, purchase and payment screens, and a billing answer that
 * accepts cards, which only tests install (the app's Stripe stand-in declines them).
 */
public abstract class BillingTestBase extends AppTestBase {

    /**
     * Answers every billing call with success. Payment methods and tokens get ids made unique by
     * nanoTime. A payment intent's id is the client secret before _secret_, e.g. pi_1_secret_x
     * gives pi_1.
     */
    private static final class Paying implements StripeBackend {
        @Override
        public PaymentMethod createPaymentMethod(PaymentMethodCreateParams params) {
            return new PaymentMethod("pm_" + System.nanoTime());
        }

        @Override
        public Token createToken(Card card) {
            return new Token("tok_" + System.nanoTime());
        }

        @Override
        public PaymentIntent retrievePaymentIntent(String clientSecret) {
            return new PaymentIntent(clientSecret.split("_secret_")[0]);
        }
    }

    protected static void acceptCards() {
        StripeBackend.install(new Paying());
    }

    @After
    public void declineCardsAgain() {
        StripeBackend.install(null);
    }

    protected Activity openPurchase(Activity home) {
        click(home, "Buy tests");
        return plans(next());
    }

    /** Waits for the purchase screen's plans. */
    protected Activity plans(Activity purchase) {
        // The Single Test row shows that the plan list has been bound.
        waitUntil(() -> rowOf(purchase, "Single Test") != null);
        return purchase;
    }

    protected static View rowOf(Activity purchase, String plan) {
        RecyclerView list = purchase.findViewById(R.id.purchaseTestListRv);
        // Only children that are laid out are searched, so a plan scrolled off screen gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), plan) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the plan's button (Buy now or Subscribe): the payment screen. */
    protected Activity choose(Activity purchase, String plan, String button) {
        click(rowOf(purchase, plan), button);
        return next();
    }

    /** Pays for a plan from home; returns the payment screen, or the gift screen it opens. */
    protected Activity buy(Activity home, String plan, String button, boolean gift) {
        // Gift is chosen before paying. The payment screen finishes on success, and with a gift
        // the next screen is the gift screen it opened.
        Activity payment = choose(openPurchase(home), plan, button);
        if (gift) {
            click(payment, "Gift to a friend");
        }
        payByCard(payment);
        waitUntil(payment::isFinishing);
        return gift ? next() : payment;
    }

    protected void payByCard(Activity payment) {
        fillBilling(payment);
        enterCard(payment);
        click(payment, "Card");
        click(payment, "Pay");
    }

    protected void fillBilling(Activity payment) {
        type(payment, R.id.billingNameEt, "Nora Example");
        type(payment, R.id.billingAddress1Et, "1 Main Street");
        type(payment, R.id.billingZipCodeEt, "10001");
        type(payment, R.id.billingCityEt, "New York");
    }

    /** Fills the card widget's number, MM/YY and CVC. */
    protected static void enterCard(Activity payment) {
        ViewGroup card = payment.findViewById(R.id.cardInputWidget);
        ((EditText) card.getChildAt(0)).setText("4242 4242 4242 4242");
        ((EditText) card.getChildAt(1)).setText(String.format("12/%02d", (Year.now().getValue() + 2) % 100));
        ((EditText) card.getChildAt(2)).setText("123");
    }

    /** The text of the plain-text ACTION_SEND the app offered through a chooser. */
    protected String sharedText() {
        // The chooser's EXTRA_INTENT carries the ACTION_SEND whose text is returned;
        // getNextStartedActivity consumes the chooser.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }
}
