/*
 * Checks the login screen's own rules, tried in order on each tap of Log in, and a wrong password
 * refused by the server. No token is stored in either case.
 */
package com.vallevo.anemocheckmobile.login;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.vallevo.anemocheckmobile.AppTestBase;
import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.utils.Preferences;

import org.junit.Test;

/** The login screen's own field checks, and a refusal of the server shown through APIErrorHandler. */
public class LoginRulesTest extends AppTestBase {

    /**
     * Returns the snackbar text, or null when no snackbar is showing yet.
     */
    private String tryLogIn(Activity login, String email, String password) {
        type(login, R.id.emailAddressEt, email);
        type(login, R.id.passwordEt, password);
        click(login, "Log in");
        return snackbar(login);
    }

    @Test
    public void missingOrMalformedFieldsAreRefusedByTheScreen() {
        server.addUser(EMAIL, "secret1", 0);
        Activity login = launch();
        assertEquals("Please enter your email.", tryLogIn(login, " ", PASSWORD));
        assertEquals("Please enter your valid email.", tryLogIn(login, "nora@mail", PASSWORD));
        assertEquals("Please enter password.", tryLogIn(login, EMAIL, "  "));
        // The server would take this password; the screen's rule refuses it first
        assertEquals("The password must be at least 7 characters,at least 1 uppercase,1 lowercase and a number.",
                tryLogIn(login, EMAIL, "secret1"));
        assertEquals("", Preferences.getPrefString(app, "userToken"));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        server.addUser(EMAIL, PASSWORD, 0);
        Activity login = launch();
        // The server's refusal arrives later, so the wait lasts until a snackbar shows.
        tryLogIn(login, EMAIL, "Secret124");
        waitUntil(() -> snackbar(login) != null);
        assertEquals("The e-mail or password is not correct.", snackbar(login));
        assertEquals("", Preferences.getPrefString(app, "userToken"));
    }
}
