/*
 * Drives the payment screen through Robolectric from login to the Pay button, checking the
 * validation messages and what a declined and then an accepted card do. Each test logs in, reaches
 * the payment screen by choosing a plan from the plans list, and asserts on toasts, field errors
 * and whether the screen finishes.
 */
package com.vallevo.anemocheckmobile.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.vallevo.anemocheckmobile.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PaymentIntentTest extends BillingTestBase {

    @Test
    public void emptyCardAndBillingFieldsShowTheScreensMessages() {
        Activity home = logIn(0);
        drawer(home, "Purchase Test");
        Activity payment = choose(plans(next()), "Single Test", "Buy now");
        // With Card chosen and every field empty, one Pay tap yields the card toast and all four
        // billing errors at once.
        click(payment, "Card");
        click(payment, "Pay");
        assertEquals("Please enter the valid card number to Pay", ShadowToast.getTextOfLatestToast());
        assertEquals("Please enter the Name.", error(payment, R.id.billingNameTTl));
        assertEquals("Please enter the Address line1.", error(payment, R.id.billingAddress1TTl));
        assertEquals("Please enter the Zipcode.", error(payment, R.id.billingZipCodeTTl));
        assertEquals("Please enter the city.", error(payment, R.id.billingCityTTl));

        fillBilling(payment);
        assertNull(error(payment, R.id.billingNameTTl));
        // Reset clears the recorded toasts, so the next assertion sees only a toast raised by this
        // tap.
        ShadowToast.reset();
        click(payment, "Pay");
        assertEquals("Please enter the valid card number to Pay", ShadowToast.getTextOfLatestToast());

        enterCard(payment);
        // A lone space counts as an empty city: it gets the city error, and because the toasts
        // were reset, the null toast shows no card message was raised once a card is entered.
        type(payment, R.id.billingCityEt, " ");
        ShadowToast.reset();
        click(payment, "Pay");
        assertEquals("Please enter the city.", error(payment, R.id.billingCityTTl));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSubscriptionIsPaidByCardTokenAndWithoutAGift() {
        Activity home = logIn(0);
        Activity payment = choose(openPurchase(home), "Monthly Plan", "Subscribe");
        assertEquals("Auto-Renewal", text(payment, R.id.autoRenewalStatusTv));
        assertEquals(View.GONE, payment.findViewById(R.id.layoutGift).getVisibility());
        ShadowToast.reset();
        payByCard(payment);
        // The decline leaves no progress dialog up and the screen open, so the user can retry.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Your card was declined. Please use a valid card", ShadowToast.getTextOfLatestToast());
        assertFalse(payment.isFinishing());

        // After acceptCards the card details are still in the fields, so tapping Pay again is
        // enough and payByCard is not repeated.
        acceptCards();
        click(payment, "Pay");
        waitUntil(payment::isFinishing);
        assertEquals("Thank you for Subscribing", ShadowToast.getTextOfLatestToast());
        // Reopening the plans shows the subscribed plan's button disabled and labelled
        // Unsubscribe.
        View monthly = rowOf(openPurchase(home), "Monthly Plan");
        assertFalse(monthly.findViewById(R.id.buyNowBtn).isEnabled());
        assertEquals("Unsubscribe", text(monthly, R.id.buyNowBtn));
    }
}
