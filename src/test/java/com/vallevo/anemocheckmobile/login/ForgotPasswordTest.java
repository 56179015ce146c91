/*
 * Opens Forgot password from the login screen and checks three paths: a registered address gets
 * the confirmation texts, an unknown address gets the server's message, and blank or malformed
 * input is refused on the screen without a request.
 */
package com.vallevo.anemocheckmobile.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.vallevo.anemocheckmobile.AppTestBase;
import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.login.activity.ForgotPasswordActivity;

import org.junit.Test;

public class ForgotPasswordTest extends AppTestBase {

    private Activity openForgotPassword() {
        click(launch(), "Forgot password?");
        Activity forgot = next();
        assertTrue(forgot instanceof ForgotPasswordActivity);
        return forgot;
    }

    private static boolean confirmationShows(Activity forgot) {
        return forgot.findViewById(R.id.forgotPasswordText1).getVisibility() == View.VISIBLE
                && forgot.findViewById(R.id.forgotPasswordText2).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aKnownEmailGetsTheConfirmation() {
        server.addUser(EMAIL, PASSWORD, 0);
        Activity forgot = openForgotPassword();
        // The spaces around the address show that it is trimmed before being checked and sent.
        type(forgot, R.id.inputEmailEt, " " + EMAIL + " ");
        click(forgot, "Get password");
        waitUntil(() -> confirmationShows(forgot));
        click(forgot, "Back to login");
        // Back to login finishes this screen, returning to the login screen below it.
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void anUnknownEmailShowsTheServersMessage() {
        Activity forgot = openForgotPassword();
        type(forgot, R.id.inputEmailEt, "nobody@mail.example");
        click(forgot, "Get password");
        waitUntil(() -> snackbar(forgot) != null);
        assertEquals("No account is registered with this e-mail.", snackbar(forgot));
        assertTrue(!confirmationShows(forgot));
    }

    @Test
    public void anEmptyOrMalformedEmailIsRefusedByTheScreen() {
        Activity forgot = openForgotPassword();
        type(forgot, R.id.inputEmailEt, "   ");
        click(forgot, "Get password");
        assertEquals("Please enter your email.", snackbar(forgot));
        // An address without a dot in its domain counts as malformed.
        type(forgot, R.id.inputEmailEt, "nora@mail");
        click(forgot, "Get password");
        assertEquals("Please enter your valid email.", snackbar(forgot));
    }
}
