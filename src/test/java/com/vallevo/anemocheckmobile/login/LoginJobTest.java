/*
 * Checks the launcher: without a stored session it opens login. Logging in opens home and stores
 * the email and the server's test count, 3 for a user added with three tests.
 */
package com.vallevo.anemocheckmobile.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.vallevo.anemocheckmobile.AppTestBase;
import com.vallevo.anemocheckmobile.landingpage.activity.DrawerMainActivity;
import com.vallevo.anemocheckmobile.login.activity.LoginScreenActivity;
import com.vallevo.anemocheckmobile.utils.Preferences;

import org.junit.Test;

public class LoginJobTest extends AppTestBase {

    @Test
    public void logInFromTheLauncherOpensHome() {
        Activity home = logIn(3);
        assertTrue(home instanceof DrawerMainActivity);
        assertEquals(EMAIL, Preferences.getPrefString(app, "emailId"));
        assertEquals(3, Preferences.getPrefInt(app, "pendingTest"));
    }

    @Test
    public void withoutASessionTheLauncherOpensLogin() {
        assertTrue(launch() instanceof LoginScreenActivity);
    }
}
