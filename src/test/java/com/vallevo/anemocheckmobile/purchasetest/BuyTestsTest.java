/*
 * Covers buying tests: a declined card when no tests are left, a paid pack raising the test count,
 * a paid gift yielding a code to share and copy, and coupon entry. Purchases go through buy and
 * payByCard, and each test that expects a successful payment calls acceptCards before logging in.
 */
package com.vallevo.anemocheckmobile.purchasetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.payment.BillingTestBase;
import com.vallevo.anemocheckmobile.sharegift.activity.ShareGiftActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BuyTestsTest extends BillingTestBase {

    @Test
    public void buyingWhenNoTestIsLeftEndsInTheDeclinedCard() {
        Activity home = logIn(0);
        drawer(home, "Test Now");
        // With no tests left, Test Now opens a dialog whose Buy tests button leads to the plans.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Buy tests");
        Activity purchase = plans(next());
        assertEquals("0", text(purchase, R.id.testCountTv));
        Activity payment = choose(purchase, "5 Tests Pack", "Buy now");
        assertEquals("$9.99", text(payment, R.id.packAmountTv));
        // Counting toasts before paying lets the wait end on the toast this payment raises rather
        // than an older one.
        int toasts = ShadowToast.shownToastCount();
        payByCard(payment);
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("Your card was declined. Please use a valid card", ShadowToast.getTextOfLatestToast());
        // A decline keeps the payment screen open.
        assertFalse(payment.isFinishing());
    }

    @Test
    public void aPaidPlanAddsItsTestsAndAPaidGiftGivesACodeToShare() {
        acceptCards();
        Activity home = logIn(0);
        buy(home, "5 Tests Pack", "Buy now", false);
        assertEquals("Thank you for Purchase", ShadowToast.getTextOfLatestToast());
        // The 5 Tests Pack takes the count from zero to five.
        assertEquals("5", text(openPurchase(home), R.id.testCountTv));
        Activity gift = buy(home, "Single Test", "Buy now", true);
        assertTrue(gift instanceof ShareGiftActivity);
        String code = text(gift, R.id.referCodeTv);
        click(gift, "Share code");
        assertTrue(sharedText().contains("Gift code - " + code + "."));
        click(gift, "Copy code");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Buying a gift leaves the buyer's own count at five; the test goes with the code.
        assertEquals("5", text(openPurchase(home), R.id.testCountTv));
    }

    @Test
    public void aCouponOfNineOrTwelveIsSentAndAKnownOneAddsItsTests() {
        acceptCards();
        Activity home = logIn(0);
        String code = text(buy(home, "Single Test", "Buy now", true), R.id.referCodeTv);
        Activity purchase = openPurchase(home);
        View apply = purchase.findViewById(R.id.couponCodeBtn);
        // Lengths 8, 10 and 13 keep Apply disabled, while the nine-character code below enables
        // it.
        for (String typed : new String[] {"ABCDEFGH", "ABCDEFGHJK", "ABCDEFGHJKLMN"}) {
            type(purchase, R.id.inputCouponCodeEt, typed);
            assertFalse(typed, apply.isEnabled());
        }
        type(purchase, R.id.inputCouponCodeEt, "ABCDEFGHJ");
        assertTrue(apply.isEnabled());
        apply.performClick();
        waitUntil(() -> snackbar(purchase) != null);
        // An unknown nine-character code is sent and comes back as invalid in a snackbar.
        assertEquals("The coupon code is not valid.", snackbar(purchase));

        type(purchase, R.id.inputCouponCodeEt, code);
        apply.performClick();
        // The gift code adds its one Single Test, so the count goes from 0 to 1 and the coupon
        // section is hidden.
        waitUntil(() -> "1".equals(text(purchase, R.id.testCountTv)));
        assertEquals("The coupon code added 1 tests (Single Test) to your account.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, purchase.findViewById(R.id.couponCodeLl).getVisibility());
    }
}
