/*
 * Drives sign-up end to end against the test base's server. Each test opens the login screen, goes
 * through the disclaimer to the sign-up form, fills it through the widgets a user touches, and
 * submits. It then answers the passcode dialog with the code the server holds for the email. The
 * helpers run in the order openSignUp, fillForm, submit, waitForPasscodeDialog, enterPasscode.
 * relaunch empties the queue of started screens, so next() and nextScreen() see only the new run.
 * Outcomes are read from the next started screen, the stored Preferences, snackbars, toasts and
 * TextInputLayout errors.
 */
package com.vallevo.anemocheckmobile.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.android.material.textfield.TextInputLayout;
import com.vallevo.anemocheckmobile.AppTestBase;
import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.landingpage.activity.DrawerMainActivity;
import com.vallevo.anemocheckmobile.login.activity.LoginScreenActivity;
import com.vallevo.anemocheckmobile.signup.activity.SignUpScreenActivity;
import com.vallevo.anemocheckmobile.signup.model.CountryCodeListModel;
import com.vallevo.anemocheckmobile.utils.Preferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign-up from the disclaimer, the passcode dialog (verify, resend) and the later log-ins. */
public class SignUpTest extends AppTestBase {

    /**
     * No account exists for this address until a test signs it up, so passcodeOf returns null for
     * it until a submitted form reaches the server; the last test relies on that.
     */
    private static final String NEW_EMAIL = "ines@mail.example";
    /**
     * The same message shows both for an empty password and for one that breaks the rule, as the
     * validation test checks for each case.
     */
    private static final String PASSWORD_RULE =
            "The password must be at least 7 characters,at least 1 uppercase,1 lowercase and a number.";

    @Test
    public void signUpVerifyThePasscodeAndLogInLater() {
        Activity signUp = openSignUp(launch());
        // Confirmation equals PASSWORD and the referral code is empty, so the form passes the
        // screen's checks.
        fillForm(signUp, NEW_EMAIL, PASSWORD, "");
        submit(signUp);
        // null means any passcode dialog counts, since none was shown before in this run.
        enterPasscode(waitForPasscodeDialog(null), server.passcodeOf(NEW_EMAIL));
        assertTrue(nextScreen() instanceof DrawerMainActivity);
        assertEquals(NEW_EMAIL, Preferences.getPrefString(app, "emailId"));
        // Without a referral the new account has no pending test; the referral test expects 1
        // here.
        assertEquals(0, Preferences.getPrefInt(app, "pendingTest"));
        // Not signed in to stay: the next start ends the session, and the user logs in again
        logInAs(relaunch(), NEW_EMAIL);
        assertTrue(nextScreen() instanceof DrawerMainActivity);
    }

    @Test
    public void aFriendsReferralCodeGivesOneFreeTestAndAnUnknownOneIsRefused() {
        // The existing user logs in first so the app stores that user's share code, which then
        // serves as a valid referral for the new account.
        server.addUser(EMAIL, PASSWORD, 3);
        logInAs(launch(), EMAIL);
        assertTrue(nextScreen() instanceof DrawerMainActivity);
        // The share code is stored after the home screen opens, so the test waits for a non-empty
        // value before reading it.
        waitUntil(() -> !Preferences.getPrefString(app, "shareCouponCode").isEmpty());
        String code = Preferences.getPrefString(app, "shareCouponCode");
        Activity signUp = openSignUp(relaunch());
        // The server refuses the unknown code and the form stays open with a snackbar, so the same
        // activity is reused below.
        fillForm(signUp, NEW_EMAIL, PASSWORD, "WRONG1234");
        submit(signUp);
        waitUntil(() -> snackbar(signUp) != null);
        assertEquals("The referral code is not valid.", snackbar(signUp));
        // Only the code field is retyped; the other fields keep what fillForm entered.
        type(signUp, R.id.couponCodeEt, code);
        submit(signUp);
        enterPasscode(waitForPasscodeDialog(null), server.passcodeOf(NEW_EMAIL));
        assertTrue(nextScreen() instanceof DrawerMainActivity);
        // The valid referral leaves one pending test on the new account.
        assertEquals(1, Preferences.getPrefInt(app, "pendingTest"));
    }

    @Test
    public void aWrongPasscodeShowsTheServersMessageAndResendMailsANewOne() {
        Activity signUp = openSignUp(launch());
        fillForm(signUp, NEW_EMAIL, PASSWORD, "");
        submit(signUp);
        Dialog dialog = waitForPasscodeDialog(null);
        String first = server.passcodeOf(NEW_EMAIL);
        // Resend lives in the dialog's own window, so the search starts from its decor view, not
        // from the activity.
        click(dialog.getWindow().getDecorView(), "Resend");
        String sent = "We sent a new passcode to " + NEW_EMAIL + ".";
        waitUntil(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
        String second = server.passcodeOf(NEW_EMAIL);
        // Resend replaced the stored passcode, so the first one is now stale.
        assertNotEquals(first, second);
        enterPasscode(dialog, first);
        waitUntil(() -> snackbar(signUp) != null);
        assertEquals("The passcode is not correct.", snackbar(signUp));
        // A refused passcode keeps the dialog open for another try, which the next line uses.
        assertTrue(dialog.isShowing());
        enterPasscode(dialog, second);
        assertTrue(nextScreen() instanceof DrawerMainActivity);
    }

    @Test
    public void anUnverifiedUserWhoLogsInGetsThePasscodeDialog() {
        Activity signUp = openSignUp(launch());
        fillForm(signUp, NEW_EMAIL, PASSWORD, "");
        submit(signUp);
        // Kept so that the wait after logging in returns the dialog shown for the login, not this
        // stale one.
        Dialog left = waitForPasscodeDialog(null);
        // The user leaves without the passcode and comes back later
        logInAs(relaunch(), NEW_EMAIL);
        enterPasscode(waitForPasscodeDialog(left), server.passcodeOf(NEW_EMAIL));
        assertTrue(nextScreen() instanceof DrawerMainActivity);
    }

    @Test
    public void missingFieldsAndMismatchedPasswordsAreRefusedByTheScreen() {
        Activity signUp = openSignUp(launch());
        // An empty form sets all eight errors at once; the arrays below pair each layout with its
        // message by index.
        submit(signUp);
        int[] fields = {R.id.emailAddressTIl, R.id.countryCodeInputLayout, R.id.phonNoInputLayout,
                R.id.genderInputLayout, R.id.bloodGroupInputLayout, R.id.dobInputLayout, R.id.passwordTIL,
                R.id.conPasswordTIL};
        String[] messages = {"Please enter your email.", "Please select the country code.",
                "Please enter your phone number.", "Please enter the gender.", "Please select the blood group.",
                "Please enter your date of birth.", PASSWORD_RULE, "Please confirm your password."};
        for (int i = 0; i < fields.length; i++) {
            assertEquals(messages[i], errorOf(signUp, fields[i]));
        }
        // The confirmation "Secret124" is kept on purpose so that, once email and password pass,
        // only the mismatch remains.
        fillForm(signUp, "ines@mail", "Secret124", "");
        // The ten digits typed one at a time come out formatted in this shape.
        assertEquals("(555) 123-4567", text(signUp, R.id.inputPhoneNoEt));
        // Each dropdown field's top padding must equal the date field's, so that values sit below
        // their floating labels.
        for (int field : new int[] {R.id.genderAcDd, R.id.bloodGroupAcDd}) { // values clear of their labels
            assertEquals(signUp.findViewById(R.id.inputDobEt).getPaddingTop(), signUp.findViewById(field).getPaddingTop());
        }
        submit(signUp);
        assertEquals("Please enter your valid email.", errorOf(signUp, R.id.emailAddressTIl));
        type(signUp, R.id.emailAddressEt, NEW_EMAIL);
        // "secret12" has no uppercase letter, so it breaks the password rule.
        type(signUp, R.id.passwordEt, "secret12");
        submit(signUp);
        assertEquals(PASSWORD_RULE, errorOf(signUp, R.id.passwordTIL));
        type(signUp, R.id.passwordEt, PASSWORD);
        submit(signUp);
        // The confirmation still holds "Secret124" from fillForm, which differs from PASSWORD, so
        // only the mismatch error shows.
        assertEquals("Confirm password and password should be the same.", errorOf(signUp, R.id.conPasswordTIL));
        // None of these reached the server
        assertEquals(null, server.passcodeOf(NEW_EMAIL));
    }

    /** From the login screen: the sign-up button, the disclaimer, Agree. */
    private Activity openSignUp(Activity login) {
        // The blood groups the login screen fetches fill the sign-up form's list
        waitUntil(() -> !Preferences.getPrefString(app, "bloodTypeArrayList").isEmpty());
        // Clicks by visible label, as a user does; next() takes the screen this click started.
        click(login, "Sign up");
        Activity disclaimer = next();
        // Agree is clicked only once a view with that label exists in the disclaimer's window.
        waitUntil(() -> find(disclaimer.getWindow().getDecorView(), "Agree") != null);
        click(disclaimer, "Agree");
        Activity signUp = next();
        assertTrue(signUp instanceof SignUpScreenActivity);
        return signUp;
    }

    /** Fills the form as a user does: typing, and picking from the lists and the date picker. */
    private void fillForm(Activity signUp, String email, String confirm, String code) {
        type(signUp, R.id.emailAddressEt, email);
        // The country field opens a dialog with a list; its adapter is filled later, hence the
        // wait below.
        signUp.findViewById(R.id.inputCountryCodeEt).performClick();
        Dialog countries = ShadowDialog.getLatestDialog();
        ListView list = countries.findViewById(R.id.countryList);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Every row is checked by name, and the matching row is clicked with the view the
            // adapter builds for it, so the click handler gets a real row.
            if ("United Kingdom".equals(((CountryCodeListModel) adapter.getItem(i)).getName())) {
                // the row as the list shows it
                list.performItemClick(adapter.getView(i, null, list), i, i);
            }
        }
        idle();
        // Choosing the row writes its dialling code into the field.
        assertEquals("+44", text(signUp, R.id.inputCountryCodeEt));
        EditText phone = signUp.findViewById(R.id.inputPhoneNoEt);
        // The field is cleared, then fed one character at a time with append, so that formatting
        // as the user types sees each keystroke.
        phone.setText("");
        for (char c : "5551234567".toCharArray()) {
            phone.append(String.valueOf(c));
        }
        // Positions 1 and 2 are indexes into each dropdown's list; the values they stand for come
        // from the app's lists.
        pick(signUp.findViewById(R.id.genderAcDd), 1);
        pick(signUp.findViewById(R.id.bloodGroupAcDd), 2);
        signUp.findViewById(R.id.inputDobEt).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 4 is May.
        picker.updateDate(1990, 4, 12);
        // The positive button hands the date to the app, which fills the date field.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        type(signUp, R.id.passwordEt, PASSWORD);
        type(signUp, R.id.conPasswordEt, confirm);
        type(signUp, R.id.couponCodeEt, code);
    }

    private void pick(AutoCompleteTextView field, int position) {
        // The popup is shown and the loop run first, so its list exists before an item is
        // selected.
        field.showDropDown();
        idle();
        field.setListSelection(position);
        // performCompletion puts the selected item into the field, as a user's pick does.
        field.performCompletion();
        idle();
    }

    /** The passcode dialog that shows now, once it is another one than the given one. */
    private Dialog waitForPasscodeDialog(Dialog other) {
        waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Only a dialog that is showing, differs from the old one and holds the passcode field
            // counts; toasts or other dialogs don't end the wait.
            return d != null && d != other && d.isShowing() && d.findViewById(R.id.passCodeEt) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    private void enterPasscode(Dialog dialog, String passcode) {
        // A null passcode means the server never got the sign-up, so the test fails here rather
        // than typing "null".
        assertNotNull(passcode);
        ((EditText) dialog.findViewById(R.id.passCodeEt)).setText(passcode);
        dialog.findViewById(R.id.verifyBtn).performClick();
        idle();
    }

    private void logInAs(Activity login, String email) {
        // Guards the relaunch results: a home screen here would mean the session was kept.
        assertTrue(login instanceof LoginScreenActivity);
        type(login, R.id.emailAddressEt, email);
        type(login, R.id.passwordEt, PASSWORD);
        click(login, "Log in");
    }

    private Activity nextScreen() {
        // Waits until a screen has been started, then next() takes it.
        waitForNextScreen();
        return next();
    }

    /** Starts the app again from its launcher; screens started before are gone with the old run. */
    private Activity relaunch() {
        // Started screens left queued from the old run would otherwise be returned by next() after
        // launch.
        shadowOf(app).clearNextStartedActivities();
        return launch();
    }

    /** The form's Sign Up button (the title above the form reads the same). */
    private void submit(Activity signUp) {
        // The search starts inside the scroll view, so the button is clicked and not the title
        // with the same text.
        click(signUp.findViewById(R.id.scrollView), "Sign Up");
    }

    private static String errorOf(Activity activity, int layoutId) {
        CharSequence error = ((TextInputLayout) activity.findViewById(layoutId)).getError();
        // null when the layout shows no error.
        return error == null ? null : error.toString();
    }
}
