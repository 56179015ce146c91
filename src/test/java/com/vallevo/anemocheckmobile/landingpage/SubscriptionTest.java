/*
 * Follows a monthly subscription from purchase to cancellation. It is paid with a card that the
 * installed billing backend accepts. Home's subscription entry appears once home asks for the
 * dashboard again, and the entry's screen shows the plan, price and renewal. Unsubscribing then
 * hides the plan card, the button and, on the next return, the entry.
 */
package com.vallevo.anemocheckmobile.landingpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.payment.BillingTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SubscriptionTest extends BillingTestBase {

    @Test
    public void theSubscriptionShowsAsTheServerHasItAndIsCancelledOnce() {
        acceptCards();
        Activity home = logIn(0);
        View entry = home.findViewById(R.id.subscriptionLl);
        assertEquals(View.GONE, entry.getVisibility());
        buy(home, "Monthly Plan", "Subscribe", false);

        returnTo(home);
        // The entry appears only after home has asked for the dashboard again.
        waitUntil(() -> entry.getVisibility() == View.VISIBLE);
        openDrawer(home);
        assertTrue(entry.isShown());
        entry.performClick();
        idleFor(300);
        View screen = home.findViewById(R.id.content_frame);
        waitUntil(() -> "Monthly Plan".equals(text(screen, R.id.tagTv)));
        assertEquals("$14.99", text(screen, R.id.packAmountTv));
        assertEquals("Auto-Renewal", text(screen, R.id.autoRenewalStatusTv));

        View unsubscribe = screen.findViewById(R.id.unsubscribeBtn);
        unsubscribe.performClick();
        waitUntil(() -> screen.findViewById(R.id.emptyResultTv).getVisibility() == View.VISIBLE);
        assertEquals("Your monthly subscription was cancelled.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, unsubscribe.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.planMCV).getVisibility());
        unsubscribe.performClick(); // a second request would be refused, with a snackbar
        // One real second passes so that a refusal snackbar, if any, would have had time to show.
        long end = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertNull(snackbar(home));

        returnTo(home);
        waitUntil(() -> entry.getVisibility() == View.GONE);
    }

    /** The user comes back to home: it asks for the dashboard again. */
    private static void returnTo(Activity home) {
        // Pausing and resuming through Instrumentation runs onPause and onResume on the same
        // activity, with no new one created.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
    }
}
