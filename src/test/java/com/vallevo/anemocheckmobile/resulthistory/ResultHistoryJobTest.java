/*
 * Drives the result history screen from a logged-in home: list rows with local times, paging on
 * scroll, the candlestick chart with its marker and its previous and next pages, the source and
 * date filter, the empty and offline states, and sharing the history as a PDF. Results are stored
 * through the same API call the input screen uses, with UTC times, and the default time zone is
 * set to Asia/Kolkata (UTC+5:30) before each test, so every shown time is five and a half hours
 * ahead. Helpers read the visible rows, wait for a chart page, tap a candle and read its marker,
 * pick March 2024 dates in the filter, and follow the share intent to the PDF's bytes.
 */
package com.vallevo.anemocheckmobile.resulthistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.google.gson.Gson;
import com.vallevo.anemocheckmobile.AppTestBase;
import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.landingpage.model.InputResultReqModel;
import com.vallevo.anemocheckmobile.utils.Preferences;
import com.vallevo.anemocheckmobile.utils.Utility;
import com.vallevo.anemocheckmobile.webservice.config.APIConfiguration;
import com.vallevo.anemocheckmobile.webservice.interfaces.WebServicesApi;
import com.vallevo.anemocheckmobile.webservice.model.ModelGenerator;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.locks.LockSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Result history (list, chart, paging, filter) and sharing it as a PDF, from the launcher. */
public class ResultHistoryJobTest extends AppTestBase {

    private TimeZone zone;

    @Before
    public void inIndia() throws ReflectiveOperationException {
        zone = TimeZone.getDefault();
        // Each stored UTC time is shown here at UTC+5:30, e.g. 10:00 becomes 03:30 PM.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        // FileProvider keeps the first test's storage root in a static cache; each test has its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void historyFromHomeListsTheTestsAndChartsThemWithTheMarker() {
        Activity home = logIn(3);
        store("Laboratory", 12.5, "2024-03-05 10:00:00");
        store("Clinic", 9.8, "2024-04-01 18:45:00");
        store("Home meter", 14.2, "2024-04-20 08:00:00");
        ((View) find(home.findViewById(R.id.homeOptionSelectRv), "Result History").getParent()).performClick();
        Activity history = next();
        waitUntil(() -> rows(history).size() == 3);
        // Newest first and in local time: 18:45 UTC on 1 April becomes 12:15 AM on 2 April, and
        // 08:00 becomes 01:30 PM.
        assertEquals(List.of("Home meter | 20 Apr 2024, 01:30 PM | 14.2g/dL", "Clinic | 02 Apr 2024, 12:15 AM | 9.8g/dL",
                "Laboratory | 05 Mar 2024, 03:30 PM | 12.5g/dL"), rows(history));

        click(history, "Chart");
        CandleStickChart chart = history.findViewById(R.id.candleChart);
        // The chart runs oldest to newest, so the highs go from the 12.5 of March to the 14.2 of
        // 20 April.
        assertShows(chart, "12.5 to 14.2");
        // X positions start at 1: position 1 is labelled with the oldest date over two lines, and
        // position 2 is the 9.8 candle whose marker is read.
        assertEquals("05\nMar", chart.getXAxis().getFormattedLabel(1f));
        assertEquals("9.8", tapCandle(chart, 2f, 9.8f));
        // the decrypted results stay out of the system log
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("Home meter")));
    }

    @Test
    public void listLoadsTheNextPageEachTimeItIsScrolledToTheEnd() {
        // 23 results rising from 5.0 to 16.0, on 1 to 23 January.
        Activity history = historyWith("Clinic", 23);
        RecyclerView list = history.findViewById(R.id.resultHisListRv);
        // Pages hold seven rows.
        waitUntil(() -> list.getAdapter().getItemCount() == 7);
        // Each pass adds a page: 7 to 14 to 21, then the last two rows make 23; the fourth pass
        // finds nothing more and the count stays 23.
        for (int rows : new int[] {14, 21, 23, 23}) {
            // The first scroll reaches the last row, which adds the loading row; the second brings
            // that row into view.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            idle();
            // the loading row at the end shows its spinner
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            idleFor(20);
            View loading = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
            assertEquals(View.VISIBLE, loading.findViewById(R.id.progressbar).getVisibility());
            // Gives the page request time to run before the count is awaited.
            idleFor(500);
            waitUntil(() -> list.getAdapter().getItemCount() == rows);
        }
        // A further second with no growth shows no extra page was appended.
        idleFor(1000);
        assertEquals(23, list.getAdapter().getItemCount());
        List<String> shown = rows(history);
        // The oldest rows end the list: i=1 is 5.5 on 2 January and i=0 is 5.0 on 1 January, both
        // 06:00 UTC shown as 11:30 AM.
        assertEquals(List.of("Clinic | 02 Jan 2024, 11:30 AM | 5.5g/dL", "Clinic | 01 Jan 2024, 11:30 AM | 5.0g/dL"),
                shown.subList(shown.size() - 2, shown.size()));
    }

    @Test
    public void reachingTheEndAgainWhileTheNextPageIsOnItsWayAsksForItOnce() {
        // Ten results fill one page of seven with three left for the next.
        Activity history = historyWith("Clinic", 10);
        RecyclerView list = history.findViewById(R.id.resultHisListRv);
        waitUntil(() -> list.getAdapter().getItemCount() == 7);
        TestScheduler network = new TestScheduler(); // holds the request until the end is reached twice
        RxJavaPlugins.setIoSchedulerHandler(io -> network);
        try {
            for (int i = 0; i < 2; i++) {
                // Scrolling up first makes the following scroll a new arrival at the end.
                list.scrollBy(0, -100);
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                idle();
                idleFor(500);
            }
            // The held request runs only now; 10 rows, not 13, show the two arrivals appended the
            // next page once.
            network.triggerActions();
        } finally {
            // Clears the io hook so the TestScheduler does not outlive this test.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        idleFor(1000);
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void chartPreviousAndNextLoadTheOlderAndNewerPages() {
        // 18 results whose highs rise by 0.5 from 5.0, one a day.
        Activity history = historyWith("Laboratory", 18);
        click(history, "Chart");
        CandleStickChart chart = history.findViewById(R.id.candleChart);
        View older = history.findViewById(R.id.previousBtn);
        View newer = history.findViewById(R.id.nextBtn);
        // The chart opens on the newest seven, i=11 to 17, so 10.5 to 13.5, and with nothing newer
        // Next is disabled.
        assertShows(chart, "10.5 to 13.5");
        assertTrue(older.isEnabled());
        assertFalse(newer.isEnabled());
        click(history, "Previous");
        // Previous shows i=4 to 10, so 7.0 to 10.0.
        assertShows(chart, "7.0 to 10.0");
        assertTrue(newer.isEnabled());
        click(history, "Previous");
        // The oldest page has only the four left, i=0 to 3, so 5.0 to 6.5, and Previous is then
        // disabled.
        assertShows(chart, "5.0 to 6.5");
        assertFalse(older.isEnabled());
        // Next walks back through the same pages in reverse order.
        click(history, "Next");
        assertShows(chart, "7.0 to 10.0");
        click(history, "Next");
        assertShows(chart, "10.5 to 13.5");
        assertFalse(newer.isEnabled());
    }

    @Test
    public void filterBySourceAndDatesChecksTheirOrderAppliesToListAndShareAndResets() throws Exception {
        Activity home = logIn(3);
        store("Laboratory", 12.0, "2024-03-05 06:00:00");
        store("Clinic", 11.0, "2024-03-10 06:00:00");
        store("Laboratory", 13.0, "2024-03-20 06:00:00");
        store("Laboratory", 14.0, "2024-04-02 06:00:00");
        Activity history = fromDrawer(home);
        waitUntil(() -> rows(history).size() == 4);

        View filter = openFilter(history);
        // From 20 March to 5 March is rejected with a toast, and the list keeps all four rows.
        pickDate(filter, R.id.fromDateEt, 20);
        pickDate(filter, R.id.toDateEt, 5);
        click(filter, "Apply");
        assertEquals("To date should be greater than from date", ShadowToast.getTextOfLatestToast());
        assertEquals(4, rows(history).size());

        ((TextView) filter.findViewById(R.id.sourceAcDd)).setText("Laboratory");
        // Laboratory from 1 to 31 March keeps 5 and 20 March; Clinic on 10 March and Laboratory on
        // 2 April drop out.
        pickDate(filter, R.id.fromDateEt, 1);
        pickDate(filter, R.id.toDateEt, 31);
        click(filter, "Apply");
        waitUntil(() -> rows(history).size() == 2);
        assertEquals(List.of("Laboratory | 20 Mar 2024, 11:30 AM | 13.0g/dL",
                "Laboratory | 05 Mar 2024, 11:30 AM | 12.0g/dL"), rows(history));
        // The shared PDF follows the same filter: it names the source, the date range and the time
        // zone, and lists the matching rows in local time.
        String pdf = share(history);
        assertTrue(pdf.contains("(Source: Laboratory)") && pdf.contains("(Dates: 2024-03-01 to 2024-03-31)"));
        assertTrue(pdf.contains("(Times in Asia/Kolkata)") && pdf.contains("(20 Mar 2024, 11:30 AM    Laboratory"));
        // Neither the Clinic row nor the 2 April row may appear in it.
        assertFalse(pdf.contains("Clinic    ") || pdf.contains("02 Apr 2024"));

        // Reset clears the filter and brings back all four rows.
        click(openFilter(history), "Reset");
        waitUntil(() -> rows(history).size() == 4);
    }

    @Test
    public void withoutStorageTheScreenAsksForItAndAnEmptyHistoryShowsTheEmptyState() {
        Activity home = logIn(3);
        // With storage denied, opening the screen requests it; the test expects request code 100.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity history = fromDrawer(home);
        assertEquals(100, shadowOf(history).getLastRequestedPermission().requestCode);
        waitUntil(() -> history.findViewById(R.id.emptyResultTv).getVisibility() == View.VISIBLE);
        click(history, "Chart");
        waitUntil(() -> history.findViewById(R.id.emptyResultTv).getVisibility() == View.VISIBLE);
        // The chart view also falls back to the empty message, hiding the chart and its Next
        // button.
        assertEquals(View.GONE, history.findViewById(R.id.candleChart).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.nextBtn).getVisibility());
    }

    @Test
    public void offlineTheListSaysSoAndLeavesNoSpinner() {
        Activity home = logIn(3);
        // With no active network the screen reports no internet.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity history = fromDrawer(home);
        assertEquals(history.getString(R.string.no_internet), snackbar(history));
        // The progress dialog is not left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shareHandsTheServersPdfToAChooserThroughTheFileProvider() throws Exception {
        Activity home = logIn(3);
        store("Laboratory", 12.5, "2024-03-05 10:00:00");
        Activity history = fromDrawer(home);
        // With storage granted, no permission is requested.
        assertNull(shadowOf(history).getLastRequestedPermission());
        String pdf = share(history);
        // The stream is a whole PDF, from its header to its end marker.
        assertTrue(pdf.startsWith("%PDF-") && pdf.trim().endsWith("%%EOF"));
        // The row appears as a text string in the PDF, with 10:00 UTC shown as 03:30 PM.
        assertTrue(pdf.contains("(05 Mar 2024, 03:30 PM    Laboratory    12.5 g/dL)"));
    }

    /** Taps the share icon; checks the chooser's ACTION_SEND and returns the PDF it shares. */
    private String share(Activity history) throws Exception {
        history.findViewById(R.id.shareIb).performClick();
        waitForNextScreen();
        // The share must be a chooser wrapping an ACTION_SEND of application/pdf whose stream is
        // this FileProvider URI.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " application/pdf", send.getAction() + " " + send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.vallevo.anemocheckmobile.myprovider/result_history/ResultHistory.pdf", uri.toString());
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            // ISO-8859-1 maps each byte to one char, so the binary PDF becomes a String that still
            // holds its text strings byte for byte.
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }

    /** Taps the chart at the value, draws it and returns the marker's text. */
    private String tapCandle(CandleStickChart chart, float x, float y) {
        // The chart is drawn to an offscreen bitmap of its own size before the tap and again after
        // it, so the marker is rendered for the highlighted candle.
        Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        float[] pixel = {x, y};
        // Converts the value pair in place to screen pixels on the left axis, so the touch lands
        // on that candle.
        chart.getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(pixel);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, pixel[0], pixel[1], 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, pixel[0], pixel[1], 0));
        chart.draw(canvas);
        try {
            // The marker view is read from the chart's private marker field; a missing field fails
            // the test.
            Field marker = CandleStickChart.class.getDeclaredField("marker");
            marker.setAccessible(true);
            return ((TextView) ((View) marker.get(chart)).findViewById(R.id.tvContent)).getText().toString();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits for the chart to show a page whose candle highs go from the first to the last given;
     * each candle of it lies inside the x axis, clear of its end.
     */
    private void assertShows(CandleStickChart chart, String expected) {
        String shown = null;
        // Polls up to 500 times, idling and sleeping 10 ms each, so for roughly five seconds,
        // until the first and last highs match.
        for (int i = 0; i < 500 && !expected.equals(shown); i++) {
            idle();
            LockSupport.parkNanos(10_000_000L);
            ICandleDataSet set = chart.getCandleData() == null ? null : chart.getCandleData().getDataSetByIndex(0);
            // Stays null while there is no data set or the chart is hidden; Locale.ROOT keeps the
            // decimal point a dot.
            shown = set == null || chart.getVisibility() != View.VISIBLE ? null : String.format(Locale.ROOT, "%.1f to %.1f",
                    set.getEntryForIndex(0).getHigh(), set.getEntryForIndex(set.getEntryCount() - 1).getHigh());
        }
        assertEquals(expected, shown);
        ICandleDataSet set = chart.getCandleData().getDataSetByIndex(0);
        // The newest candle must sit before the axis maximum so it is not cut at the edge.
        assertTrue(set.getEntryForIndex(set.getEntryCount() - 1).getX() < chart.getXAxis().getAxisMaximum());
    }

    private View openFilter(Activity history) {
        history.findViewById(R.id.filterIb).performClick();
        idle();
        // The root view of the filter dialog, so its buttons can be found by label.
        return ShadowDialog.getLatestDialog().findViewById(R.id.sourceAcDd).getRootView();
    }

    /** Picks a day of March 2024 with the date field's picker. */
    private void pickDate(View filter, int field, int day) {
        filter.findViewById(field).performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 2 is March, since picker months are zero-based.
        picker.updateDate(2024, 2, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Logs in, stores this many results of the source, one a day from 1 January 2024, and opens the history. */
    private Activity historyWith(String source, int results) {
        Activity home = logIn(3);
        for (int i = 0; i < results; i++) {
            // Result i is 5.0 + 0.5·i on day i+1 at 06:00 UTC, e.g. i=22 is 16.0 on 23 January.
            store(source, 5.0 + 0.5 * i, String.format("2024-01-%02d 06:00:00", i + 1));
        }
        return fromDrawer(home);
    }

    /** Opens result history from the drawer, as a user would. */
    private Activity fromDrawer(Activity home) {
        drawer(home, "Result History");
        return next();
    }

    /** Stores a result of the signed-in user as the app's input screen sends it (UTC time). */
    private void store(String source, double level, String utc) {
        InputResultReqModel m = new InputResultReqModel();
        m.setDateTime(utc);
        m.setHaemoglobinLevel(level);
        m.setSource(source);
        // blockingFirst waits for the server, so each result exists before the next step.
        assertTrue(APIConfiguration.createService(WebServicesApi.class, Utility.getUniqueId(app),
                Preferences.getPrefString(app, "userToken")).getExternalTest(
                ModelGenerator.saveInputResultData(new Gson().toJson(m))).blockingFirst().isSuccessful());
    }

    /** The history rows on screen: source | date | value. */
    private static List<String> rows(Activity history) {
        RecyclerView list = history.findViewById(R.id.resultHisListRv);
        List<String> rows = new ArrayList<>();
        // Only children currently laid out are read, and a child without a source view, such as
        // the loading row, is skipped.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.sourceValueTv) != null) {
                rows.add(text(row, R.id.sourceValueTv) + " | " + text(row, R.id.dateTv) + " | " + text(row, R.id.hgbValueTv));
            }
        }
        return rows;
    }
}
