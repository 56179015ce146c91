/*
 * Checks the drawer's external-result form with the default zone set to Asia/Kolkata before each
 * test and restored after it. fill() sets the date, time, value and source through the real
 * pickers and keystrokes. storedDates() reads the server's history through the app's own
 * web-service interface with the stored token and decrypts the reply. Each test can then compare
 * what the screen shows with what was saved.
 */
package com.vallevo.anemocheckmobile.landingpage;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonParser;
import com.vallevo.anemocheckmobile.AppTestBase;
import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.encrypt.AESProjectActivity;
import com.vallevo.anemocheckmobile.uiwidgets.AutoCompleteDropDown;
import com.vallevo.anemocheckmobile.utils.Preferences;
import com.vallevo.anemocheckmobile.utils.Utility;
import com.vallevo.anemocheckmobile.webservice.config.APIConfiguration;
import com.vallevo.anemocheckmobile.webservice.interfaces.WebServicesApi;
import com.vallevo.anemocheckmobile.webservice.model.ModelGenerator;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Entering an external result from the drawer: what is sent, where it shows, and the form's checks. */
public class InputResultJobTest extends AppTestBase {

    /**
     * The range message shown on focus and on leaving the field; the one shown after Save reads
     * 0.0 in place of 0.1.
     */
    private static final String RANGE = "Enter a value between 0.1 g/dL to 25.0 g/dL.";

    /**
     * Holds the default zone from inIndia until restoreZone puts it back.
     */
    private TimeZone zone;

    @Before
    public void inIndia() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void anEnteredResultIsSentInUtcAndShowsInTheHistory() {
        // Entered as 09:07 on 5 March 2024 in Asia/Kolkata (UTC+5:30), the result is stored as
        // 03:37 UTC and listed in local time.
        Activity home = inputScreen();
        fill(home, "12.5");
        click(home, "Save");
        waitForNextScreen();
        assertEquals("Your result was saved.", ShadowToast.getTextOfLatestToast());
        // A successful save clears the value field.
        assertEquals("", ((TextView) home.findViewById(R.id.inputHgbEt)).getText().toString());
        Activity history = next();
        RecyclerView list = history.findViewById(R.id.resultHisListRv);
        // The wait lasts until the first row has been bound, not just created.
        waitUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.sourceValueTv) != null);
        View row = list.getChildAt(0);
        assertEquals("Laboratory | 05 Mar 2024, 09:07 AM | 12.5g/dL",
                text(row, R.id.sourceValueTv) + " | " + text(row, R.id.dateTv) + " | " + text(row, R.id.hgbValueTv));
        assertEquals("2024-03-05 03:37:00", storedDates());
    }

    @Test
    public void saveWithEmptyFieldsShowsEachFieldsMessageAndSendsNothing() {
        // Save with nothing filled sets an error on every layout and sends nothing, so the history
        // stays empty.
        Activity home = inputScreen();
        click(home, "Save");
        assertEquals("Date field is required.", error(home, R.id.dateInputLayout));
        assertEquals("Time field is required.", error(home, R.id.timeInputLayout));
        assertEquals("Enter a value between 0.0 g/dL to 25.0 g/dL.", error(home, R.id.hgbInputLayout));
        assertEquals("Source is required.", error(home, R.id.sourceInputLayout));
        assertEquals("", storedDates());
    }

    @Test
    public void theValueKeepsThreeDigitsAndOneDecimalAndAbove25IsMarkedRedOnLeavingAndRefusedOnSave() {
        Activity home = inputScreen();
        EditText hgb = home.findViewById(R.id.inputHgbEt);
        TextInputLayout hgbLayout = home.findViewById(R.id.hgbInputLayout);
        // Focusing the value field shows the range in green (0xFF2E7D32); after a value is left,
        // it turns red (0xFFC62828).
        hgb.requestFocus();
        assertEquals(RANGE, error(home, R.id.hgbInputLayout));
        assertEquals(0xFF2E7D32, hgbLayout.getErrorCurrentTextColors());
        // Each pair is what is typed and what stays: a second decimal and a fourth digit are
        // dropped, a lone dot is removed, and 25.5 is kept while typing.
        for (String[] typed : new String[][] {{"12.34", "12.3"}, {"1234", "123"}, {".", ""}, {"25.5", "25.5"}}) {
            hgb.setText("");
            // Appending one character at a time runs the field's filters and watchers on each key,
            // as typing would.
            for (char c : typed[0].toCharArray()) {
                hgb.getText().append(c);
            }
            assertEquals(typed[0], typed[1], hgb.getText().toString());
        }
        // An empty fill picks date, time and source and moves focus to the source, leaving 25.5 in
        // the value field, which then turns red.
        fill(home, "");
        assertEquals(RANGE, error(home, R.id.hgbInputLayout));
        assertEquals(0xFFC62828, hgbLayout.getErrorCurrentTextColors());
        click(home, "Save");
        // Save refuses 25.5 with a snackbar and stores nothing.
        assertEquals("Enter a value between 0.0 g/dL to 25.0 g/dL", snackbar(home));
        assertEquals("", storedDates());
    }

    // ---- helpers

    /** Logs in and opens the input screen from the drawer, as a user would. */
    private Activity inputScreen() {
        Activity home = logIn(3);
        drawer(home, "Input External Test Results");
        return home;
    }

    /** Picks 5 March 2024, 9:07 and Laboratory with the form's pickers, typing the value key by key. */
    private void fill(Activity home, String value) {
        home.findViewById(R.id.inputDateEt).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 2 is March.
        date.updateDate(2024, 2, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        home.findViewById(R.id.inpuTimeEt).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The time is given on a 24-hour clock; 9:07 shows as 09:07 AM.
        time.updateTime(9, 7);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EditText hgb = home.findViewById(R.id.inputHgbEt);
        hgb.requestFocus();
        for (char c : value.toCharArray()) {
            hgb.getText().append(c);
        }
        AutoCompleteDropDown source = home.findViewById(R.id.sourceAcDd);
        source.requestFocus(); // opens the list of the dashboard's sources
        idle();
        // The second entry is picked; the first test then expects Laboratory as the row's source.
        source.setListSelection(1);
        source.performCompletion();
        idle();
    }

    /** The tested_date of each stored test, as the server keeps it (UTC), newest first. */
    private String storedDates() {
        // Asks for the first page (start 0) with the stored token; blockingFirst waits for the
        // reply.
        String reply = APIConfiguration.createService(WebServicesApi.class, Utility.getUniqueId(app),
                Preferences.getPrefString(app, "userToken")).getTestHistoryList(
                ModelGenerator.getResultHistoryData("{\"start\":0}")).blockingFirst().body().getResult();
        StringBuilder dates = new StringBuilder();
        // After decrypting, each entry's tested_date is joined with ", ", so an empty history
        // gives an empty string.
        new JsonParser().parse(AESProjectActivity.decryptData(reply)).getAsJsonObject().getAsJsonArray("result")
                .forEach(t -> dates.append(dates.length() == 0 ? "" : ", ")
                        .append(t.getAsJsonObject().get("tested_date").getAsString()));
        return dates.toString();
    }
}
