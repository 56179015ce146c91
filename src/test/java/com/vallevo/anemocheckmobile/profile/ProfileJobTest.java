/*
 * Covers the profile screen end to end: editing phone, birth date, country code, gender, blood
 * group and password, seeing the edits on reopening, logging in with the new password, and the
 * validation messages that block a save. Tests reach the screen from the home screen, wait in
 * openProfile until the stored email has loaded, and drive drop-downs and pickers as taps.
 * logInWithProfile puts a chosen profile on the test server after login, so the screen opened next
 * loads it. assertNothingSaved ends each failing case by waiting and checking that no success
 * toast appeared.
 */
package com.vallevo.anemocheckmobile.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.vallevo.anemocheckmobile.AppTestBase;
import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.landingpage.activity.DrawerMainActivity;
import com.vallevo.anemocheckmobile.profile.activity.ProfileScreenActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileJobTest extends AppTestBase {

    /**
     * Exact texts the screen shows under the password field and under the confirm field.
     */
    private static final String RULE =
            "The password must be at least 7 characters,at least 1 uppercase,1 lowercase and a number.";
    private static final String MISMATCH = "Confirm password and password should be the same.";

    @Test
    public void editedProfileIsSavedShownOnReopeningAndItsPasswordLogsIn() {
        Activity home = logIn(3); // a user as the server's command line adds one
        drawer(home, "Profile");
        Activity profile = openProfile();
        assertEquals(EMAIL, text(profile, R.id.emailAddressEt));
        // shown joins country code, phone, gender, blood group and birth date with spaces, so one
        // assertion covers every loaded field.
        assertEquals("+1 (555) 010-0100 Male A+ 1990-01-01", shown(profile));
        // the drop-downs leave their labels the same room as the other fields, so neither is drawn over
        for (int field : new int[] {R.id.genderAcDd, R.id.bloodGroupAcDd}) {
            assertEquals(profile.findViewById(R.id.inputDobEt).getPaddingTop(), profile.findViewById(field).getPaddingTop());
        }

        EditText phone = profile.findViewById(R.id.inputPhoneNoEt);
        // Digits are appended one at a time, as typing would, so the field formats them as it
        // goes: 4207123456 ends up shown as (420) 712-3456.
        phone.setText("");
        for (char digit : "4207123456".toCharArray()) {
            phone.append(String.valueOf(digit));
        }
        profile.findViewById(R.id.inputDobEt).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based in the platform picker, so month 6 is July and the date comes back
        // as 1985-07-20.
        picker.updateDate(1985, 6, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        profile.findViewById(R.id.inputCountryCodeEt).performClick();
        Dialog countries = ShadowDialog.getLatestDialog();
        ListView list = countries.findViewById(R.id.countryList);
        // The country list fills asynchronously; searching before it has entries would filter
        // nothing.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        ((EditText) countries.findViewById(R.id.countryEditText)).setText("king");
        idle();
        // The search must leave exactly one country, which the item click selects; the reopened
        // profile shows its code as +44.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Position 2 of gender and 7 of blood group come back after reopening as Other and O-.
        pick(profile, R.id.genderAcDd, 2);
        pick(profile, R.id.bloodGroupAcDd, 7);
        type(profile, R.id.passwordEt, "Changed456");
        type(profile, R.id.conPasswordEt, "Changed456");
        click(profile, "Save");
        waitUntil(() -> "Your profile was updated.".equals(ShadowToast.getTextOfLatestToast()));
        // Back closes this screen, so the values checked next are loaded again by a new profile
        // screen.
        profile.onBackPressed();

        home.findViewById(R.id.imgProfile).performClick();
        assertEquals("+44 (420) 712-3456 Other O- 1985-07-20", shown(openProfile()));

        drawer(home, "Log Out");
        // The log-out confirmation is a dialog, so its button is looked up in the dialog's decor
        // view.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Log out");
        idleFor(300);
        waitForNextScreen();
        Activity login = next();
        type(login, R.id.emailAddressEt, EMAIL);
        type(login, R.id.passwordEt, "Changed456");
        click(login, "Log in");
        waitForNextScreen();
        // Reaching the home screen with Changed456 shows the new password was stored.
        assertTrue(next() instanceof DrawerMainActivity);
    }

    @Test
    public void passwordRuleAndMismatchShowTheirMessagesAndSaveNothing() {
        logInWithProfile("1990-04-12").findViewById(R.id.imgProfile).performClick();
        Activity profile = openProfile();
        // short1 has six characters and no uppercase letter, so it breaks the rule and Save shows
        // RULE.
        type(profile, R.id.passwordEt, "short1");
        click(profile, "Save");
        assertEquals(RULE, error(profile, R.id.passwordTIL));

        type(profile, R.id.passwordEt, "Changed456");
        // Both values pass the rule but differ in the last digit, so only the mismatch error is
        // expected.
        type(profile, R.id.conPasswordEt, "Changed457");
        click(profile, "Save");
        assertEquals(MISMATCH, error(profile, R.id.conPasswordTIL));

        // An empty password with a filled confirmation is also treated as a mismatch.
        type(profile, R.id.passwordEt, "");
        type(profile, R.id.conPasswordEt, "Changed456");
        click(profile, "Save");
        assertEquals(MISMATCH, error(profile, R.id.conPasswordTIL));
        assertNothingSaved();
    }

    @Test
    public void emptyGenderAndAFutureBirthDateShowTheirMessagesAndSaveNothing() {
        logInWithProfile("2999-01-01").findViewById(R.id.imgProfile).performClick();
        Activity profile = openProfile();
        click(profile, "Save");
        // The stored birth date 2999-01-01 lies in the future, so Save reports it in a snackbar.
        assertEquals("Selected date is greater than current date.", snackbar(profile));

        // Clearing gender then gives its own field error; neither case saves.
        type(profile, R.id.genderAcDd, "");
        click(profile, "Save");
        assertEquals("Please enter the gender.", error(profile, R.id.genderInputLayout));
        assertNothingSaved();
    }

    @Test
    public void aBirthDatePickedWhereNoneWasStoredIsSaved() {
        // An empty stored date leaves the field blank; the test checks that a date picked into it
        // can be saved.
        logInWithProfile("").findViewById(R.id.imgProfile).performClick();
        Activity profile = openProfile();
        profile.findViewById(R.id.inputDobEt).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1985, 6, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        click(profile, "Save");
        waitUntil(() -> "Your profile was updated.".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** logIn(3) for a user whose profile holds this date of birth. */
    private Activity logInWithProfile(String dob) {
        Activity home = logIn(3);
        // Set after logIn but before openProfile, so the profile screen opened next loads this
        // data; the two trailing numbers are passed as they stand.
        server.setProfile(EMAIL, "+1", "(555) 123-4567", dob, 2, 1);
        return home;
    }

    private Activity openProfile() {
        // idle lets the activity started by the click be created before next picks it up.
        idle();
        Activity profile = next();
        assertTrue(profile instanceof ProfileScreenActivity);
        // The email field stays empty until the profile has loaded, so the checks that follow see
        // server values.
        waitUntil(() -> !text(profile, R.id.emailAddressEt).isEmpty());
        return profile;
    }

    /** Opens the drop-down of the field and taps its item, as a user would. */
    private void pick(Activity activity, int id, int position) {
        // Focus opens the drop-down's popup, which then is the latest list popup window.
        activity.findViewById(id).requestFocus();
        idle();
        ListView items = shadowOf(app).getLatestListPopupWindow().getListView();
        // setSelection and idle lay out the wanted row; rows are children only while visible, so
        // the child index is the position minus the first visible one, e.g. position 7 with first
        // visible 3 gives child 4.
        items.setSelection(position);
        idle();
        View row = items.getChildAt(position - items.getFirstVisiblePosition());
        // Passing the row, its position and its id delivers the same item click a tap would.
        items.performItemClick(row, position, items.getItemIdAtPosition(position));
        idle();
    }

    /** Gives an update that was sent time to answer, then checks that none was. */
    private void assertNothingSaved() {
        // Measured on the wall clock, so a response handled off the main thread has half a second
        // to raise the success toast before the check.
        long end = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertNotEquals("Your profile was updated.", ShadowToast.getTextOfLatestToast());
    }

    private static String shown(Activity profile) {
        return text(profile, R.id.inputCountryCodeEt) + " " + text(profile, R.id.inputPhoneNoEt) + " "
                + text(profile, R.id.genderAcDd) + " " + text(profile, R.id.bloodGroupAcDd) + " "
                + text(profile, R.id.inputDobEt);
    }
}
