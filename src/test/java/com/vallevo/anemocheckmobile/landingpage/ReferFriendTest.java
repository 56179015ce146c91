/*
 * Logs in and waits until the dashboard answer has stored the user's share code, then checks that
 * Refer a Friend shows that code and shares it in a plain-text message through a chooser.
 */
package com.vallevo.anemocheckmobile.landingpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.payment.BillingTestBase;
import com.vallevo.anemocheckmobile.utils.Preferences;

import org.junit.Test;

public class ReferFriendTest extends BillingTestBase {

    @Test
    public void referAFriendSharesTheUsersCode() {
        Activity home = logIn(0);
        waitUntil(() -> !Preferences.getPrefString(app, "shareCouponCode").isEmpty());
        String code = Preferences.getPrefString(app, "shareCouponCode");
        drawer(home, "Refer a Friend");
        assertEquals(code, text(home, R.id.referCodeTv));

        click(home, "Share code");
        assertTrue(sharedText().contains("Referral code - " + code + "."));
    }
}
