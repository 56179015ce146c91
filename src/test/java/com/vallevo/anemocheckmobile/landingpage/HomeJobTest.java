/*
 * Drives the signed-in home screen under Robolectric against the base class's test server. Every
 * test starts from home(), which adds a user with a number of tests and logs in. The login step,
 * signIn(), waits until the dashboard, tutorial video and cascade-file answers have all landed.
 * Each test then acts through drawer entries, dialogs and touch events, and checks the app's
 * preferences, the next started intent, and the server's own view of the token through status().
 * The sign-out paths share loginScreenAfterSignOut(), which checks the cleared session and the
 * task flags. The one test that changes the default time zone restores it in a finally block.
 */
package com.vallevo.anemocheckmobile.landingpage;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.vallevo.anemocheckmobile.AppTestBase;
import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.encrypt.AESProjectActivity;
import com.vallevo.anemocheckmobile.landingpage.activity.BackedByScienceActivity;
import com.vallevo.anemocheckmobile.landingpage.activity.DrawerMainActivity;
import com.vallevo.anemocheckmobile.login.activity.LoginScreenActivity;
import com.vallevo.anemocheckmobile.purchasetest.activity.PurchaseTestActivity;
import com.vallevo.anemocheckmobile.resulthistory.activity.ResultHistoryActivity;
import com.vallevo.anemocheckmobile.splash.SplashScreenActivity;
import com.vallevo.anemocheckmobile.tutorial.activity.VideoTutorialActivity;
import com.vallevo.anemocheckmobile.utils.Preferences;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

/**
 * Jobs 6, 7, 16, 19 and the rest of 1: home with its dashboard, coach marks, tutorial video and
 * drawer pages; log out, the idle time-out and the launcher with a stored session.
 */
public class HomeJobTest extends AppTestBase {

    /**
     * The user starts with one test, so once that test is taken on the server and home reloads,
     * none remain and Take a test has to offer a purchase.
     */
    @Test
    public void homeShowsTheLastResultAndTestsLeftAsTheServerHasThem() throws Exception {
        // The default zone is swapped so the expected date can be computed for a known zone; the
        // finally block puts the JVM's zone back for later tests.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            Activity home = home(1, false); // no test yet: no last result
            // The test is taken on the server directly with the session's token, so home only
            // learns of it by asking for the dashboard again.
            JSONObject test = takeTestElsewhere(Preferences.getPrefString(app, "userToken"));
            drawer(home, "Home");
            // Choosing Home reloads the dashboard; the wait ends once the last-result field has
            // text.
            waitUntil(() -> !text(home, R.id.txtLastResultValue).isEmpty());
            assertEquals(View.VISIBLE, home.findViewById(R.id.header_layout).getVisibility());
            assertEquals(test.getString("haemoglobin") + " g/dL", text(home, R.id.txtLastResultValue));
            // The server's tested_date_time is read as UTC and expected in the default zone, e.g.
            // 2024-03-05 03:37:00 UTC shows as 05 Mar 2024, 09:07 AM in Asia/Kolkata (UTC+5:30).
            assertEquals(LocalDateTime.parse(test.getString("tested_date_time"),
                    DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).atOffset(ZoneOffset.UTC)
                    .atZoneSameInstant(ZoneId.of("Asia/Kolkata"))
                    .format(DateTimeFormatter.ofPattern("dd MMM yyyy, hh:mm a", Locale.getDefault())),
                    text(home, R.id.txtLastResultDate));

            // the server counted the test: none left, so Take a test offers to buy some
            assertEquals(0, Preferences.getPrefInt(app, "pendingTest"));
            // With no tests left, the tap starts no screen; it opens a dialog whose Buy tests
            // button leads to the purchase screen.
            click(home, "Take a test");
            assertNull(shadowOf(app).peekNextStartedActivity());
            click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Buy tests");
            // Lets 300 ms of scheduled work run before the started intent is read.
            idleFor(300);
            assertEquals(PurchaseTestActivity.class.getName(), nextScreenName());

            // The dashboard options are found by adapter position: 0 opens the result history and
            // 1 the purchase screen.
            RecyclerView options = home.findViewById(R.id.homeOptionSelectRv);
            options.findViewHolderForAdapterPosition(0).itemView.performClick();
            assertEquals(ResultHistoryActivity.class.getName(), nextScreenName());
            options.findViewHolderForAdapterPosition(1).itemView.performClick();
            assertEquals(PurchaseTestActivity.class.getName(), nextScreenName());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /**
     * The cascade file is copied to external storage and the server's version is kept in
     * preferences; a home visit fetches the file again only when the stored version differs.
     */
    @Test
    public void cascadeFileIsFetchedOnlyWhenTheServersVersionDiffers() throws Exception {
        Activity home = home(3, false);
        File cascade = new File(Environment.getExternalStorageDirectory(), "HaarCascadeFile/haar_cascade_nail.xml");
        // The copy must match the asset byte for byte; the asset is read through a path relative
        // to the working directory.
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/assets/haar_cascade_nail.xml")),
                Files.readAllBytes(cascade.toPath()));
        String version = Preferences.getPrefString(app, "version");
        // the token the file's headers carried is the live session
        assertEquals(200, status("token-status", Preferences.getPrefString(app, "userToken")));

        // With the version unchanged, a deleted file stays gone after a refresh; settle() gives
        // late answers a real second before the check.
        cascade.delete();
        refreshHome(home);
        settle();
        assertFalse("fetched again for the same version", cascade.exists());

        // a newer file that cannot be saved is fetched again on the next visit
        Preferences.setPrefString(app, "version", "older");
        File folder = cascade.getParentFile();
        assertTrue(folder.delete() && folder.createNewFile());
        refreshHome(home);
        settle();
        // A failed save leaves the old version stored, so the next visit tries again, and no
        // dialog is left showing.
        assertEquals("older", Preferences.getPrefString(app, "version"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Once the folder's place is free again, the refresh saves the file and stores the
        // server's version.
        assertTrue(folder.delete());
        refreshHome(home);
        waitUntil(cascade::exists);
        assertEquals(version, Preferences.getPrefString(app, "version"));
    }

    /**
     * The coach marks show on first use without Skip. Closing them and tapping Instructions brings
     * them back. After Skip is confirmed, a relaunch shows none.
     */
    @Test
    public void coachMarksShowOnFirstUseAndOnInstructionsUntilSkipped() {
        Activity home = home(3, true);
        // coachMarkDialog is a static field, so it keeps the last dialog created across
        // relaunches; the assertSame at the end relies on that.
        Dialog coach = DrawerMainActivity.coachMarkDialog;
        assertTrue(coach.isShowing());
        assertEquals("no skip on first use", View.GONE, coach.findViewById(R.id.txtSkip).getVisibility());
        coach.findViewById(R.id.backIB).performClick();
        assertFalse(coach.isShowing());
        click(home, "Instructions");
        assertTrue(DrawerMainActivity.coachMarkDialog.isShowing());

        // The session was stored with stay signed in, so the relaunch opens home again and makes
        // fresh coach marks.
        launch();
        coach = DrawerMainActivity.coachMarkDialog;
        assertTrue(coach.isShowing());
        click(coach.getWindow().getDecorView(), "Skip");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(coach.isShowing());

        launch();
        // When no new dialog is made, the static field still points at the one that was skipped.
        assertSame("no coach marks after skip", coach, DrawerMainActivity.coachMarkDialog);
    }

    /**
     * The coach marks' Watch video opens the tutorial screen, which plays the URL and shows the
     * description that the dashboard answer stored.
     */
    @Test
    public void watchVideoPlaysTheTutorialTheDashboardNamed() {
        home(3, false);
        click(DrawerMainActivity.coachMarkDialog.getWindow().getDecorView(), "Watch video");
        Activity video = next();
        assertTrue(video instanceof VideoTutorialActivity);
        // ShadowVideoView records the URI that was set and the player's state after start().
        ShadowVideoView player = shadowOf((VideoView) video.findViewById(R.id.videoView));
        assertEquals(server.url() + "tutorial.mp4", player.getVideoURIString());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        assertEquals(Preferences.getPrefString(app, "tutorialVideoDescription"), text(video, R.id.videoDescTv));
    }

    @Test
    public void drawerPagesShowTheServersTextsAndOpenTheirScreens() {
        Activity home = home(3, false);
        // The footer entry opens the site from the string resource with ACTION_VIEW.
        click(home, "Powered by Vallevo");
        Intent site = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(home.getString(R.string.vallevo_website_url), site.getDataString());

        // Each pair is a drawer label and the heading that the server's HTML carries. For each
        // page the test waits for a WebView whose last loadDataWithBaseURL holds that heading,
        // then expects the drawer label in the toolbar.
        String[][] pages = {{"Disclaimer", "Disclaimer"}, {"Terms of Use", "Terms of use"}, {"Privacy Policy", "Privacy policy"}};
        for (String[] page : pages) {
            drawer(home, page[0]);
            waitUntil(() -> {
                WebView web = home.findViewById(R.id.webView);
                return web != null && shadowOf(web).getLastLoadDataWithBaseURL() != null
                        && shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h3>" + page[1] + "</h3>");
            });
            assertEquals(page[0], text(home, R.id.toolbarTitleTv));
        }

        drawer(home, "Help");
        // Help starts a chooser; the mail intent is its EXTRA_INTENT, a SENDTO with a mailto: URI.
        Intent mail = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@company.example", mail.getDataString());

        drawer(home, "Backed by Science");
        // Backed by Science opens its own activity, which has loaded its article URL into a
        // WebView once 500 ms of looper time have passed.
        Activity science = next();
        assertTrue(science instanceof BackedByScienceActivity);
        idleFor(500);
        assertEquals("https://www.nature.com/articles/s41467-018-07262-2",
                shadowOf((WebView) science.findViewById(R.id.backedByScienceWV)).getLastLoadedUrl());
    }

    @Test
    public void logOutFromTheDrawerEndsTheSessionHereAndOnTheServer() throws Exception {
        Activity home = home(3, false);
        // The token is saved before logging out so the server can be asked about it afterwards.
        String token = Preferences.getPrefString(app, "userToken");
        drawer(home, "Log Out");
        // The confirmation dialog's Log out button ends the session; the login screen follows on a
        // new task.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Log out");
        idleFor(300);
        loginScreenAfterSignOut();
        // A 404 from token-status means the server no longer knows the token.
        assertEquals(404, status("token-status", token));
        // settings that are not the session stay
        assertEquals(server.url(), Preferences.getPrefString(app, "baseUrl"));
        assertFalse(Preferences.getPrefString(app, "version").isEmpty());
    }

    /**
     * The idle timer restarts on each touch. After 9 minutes, a touch and 9 more minutes, the user
     * is still in. 61 more seconds pass ten minutes since the touch (9 min + 61 s) and sign out a
     * user who did not stay signed in.
     */
    @Test
    public void tenIdleMinutesSignOutOnlyAUserWhoDidNotStaySignedIn() {
        Activity home = home(3, false);
        idleFor(9 * 60_000);
        long now = SystemClock.uptimeMillis();
        // A real ACTION_DOWN sent through dispatchTouchEvent, as a tap would send it, restarts the
        // timer.
        home.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        idleFor(9 * 60_000);
        assertNull("signed out although the user touched the screen", shadowOf(app).peekNextStartedActivity());
        idleFor(61_000);
        Activity login = loginScreenAfterSignOut();

        // Signed in again with stay signed in checked, 11 idle minutes start no screen and the
        // token stays stored.
        signIn(login, true);
        assertEquals(1, Preferences.getPrefInt(app, "staySignedIn"));
        idleFor(11 * 60_000);
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertFalse(Preferences.getPrefString(app, "userToken").isEmpty());
    }

    @Test
    public void aClosedHomeSignsNobodyOutLater() {
        home(3, false);
        // Destroying home must also stop its timer: 11 idle minutes later the token is still
        // stored.
        lastScreen.pause().stop().destroy(); // as when it is recreated
        idleFor(11 * 60_000);
        assertFalse(Preferences.getPrefString(app, "userToken").isEmpty());
    }

    @Test
    public void helpBeforeTheDashboardHasAnsweredSaysSo() {
        home(3, true);
        // From here on, Robolectric's connectivity shadow reports no active network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity home = launch(); // a new home that gets no dashboard
        drawer(home, "Help");
        // Help then starts nothing and shows the generic error snackbar instead.
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertEquals(home.getString(R.string.some_thing_went_wrong), snackbar(home));
    }

    @Test
    public void launcherWithAStoredSessionOpensHomeOnlyForAUserWhoStaysSignedIn() throws Exception {
        home(3, false);
        String token = Preferences.getPrefString(app, "userToken");
        // The splash screen runs for its SPLASH_DISPLAY_LENGTH. A stored session of a user who did
        // not stay signed in then leads to login, and the token is ended on the server.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        idleFor(SplashScreenActivity.SPLASH_DISPLAY_LENGTH);
        Activity login = loginScreenAfterSignOut();
        assertEquals(404, status("token-status", token));

        signIn(login, true);
        // After signing in with stay signed in, a new launch opens home directly.
        assertTrue(launch() instanceof DrawerMainActivity);
    }

    @Test
    public void homeSendsAUserWhoseSessionEndedBackToLogin() throws Exception {
        Activity home = home(3, false);
        // Logging out on the server ends the session without the app knowing. Home's next
        // dashboard call is refused and sends the user to login, with no progress dialog left
        // showing.
        assertEquals(200, status("logout", Preferences.getPrefString(app, "userToken")));
        drawer(home, "Home"); // home asks for the dashboard again
        loginScreenAfterSignOut();
        assertFalse("the spinner stays", ShadowDialog.getLatestDialog().isShowing());
    }

    // ---- helpers

    private Activity home(int tests, boolean staySignedIn) {
        // No session is stored yet, so launch() gives the login screen that signIn() fills.
        server.addUser(EMAIL, PASSWORD, tests);
        return signIn(launch(), staySignedIn);
    }

    /** Logs in on this login screen; home, once its first answers are in. */
    private Activity signIn(Activity login, boolean staySignedIn) {
        // the login screen asks for storage access on each start; that request is no screen of the app
        shadowOf(app).clearNextStartedActivities();
        type(login, R.id.emailAddressEt, EMAIL);
        type(login, R.id.passwordEt, PASSWORD);
        ((CheckBox) login.findViewById(R.id.staySignInCb)).setChecked(staySignedIn);
        // The checkbox sets staySignedIn, which decides both the idle sign-out and what the
        // launcher opens.
        click(login, "Log in");
        waitForNextScreen();
        Activity home = next();
        // both dashboards and the cascade file answered, so no late answer rewrites what a test does
        waitUntil(() -> home.findViewById(R.id.header_layout).getVisibility() == View.INVISIBLE
                && !Preferences.getPrefString(app, "tutorialVideo").isEmpty()
                && !Preferences.getPrefString(app, "version").isEmpty());
        settle(); // the first visit may fetch the file twice: on opening and on the dashboard's answer
        return home;
    }

    /** The login screen the app opened on a new task, once the session was cleared. */
    private Activity loginScreenAfterSignOut() {
        // Only the two flags are compared, with any others masked out, so login replaces the whole
        // task and back cannot return to home.
        waitForNextScreen();
        int flags = shadowOf(app).peekNextStartedActivity().getFlags();
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                flags & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertEquals("", Preferences.getPrefString(app, "userToken"));
        assertEquals("", Preferences.getPrefString(app, "emailId"));
        Activity login = next();
        assertTrue(login instanceof LoginScreenActivity);
        return login;
    }

    /** Goes home through the drawer and waits for the dashboard's answer. */
    private void refreshHome(Activity home) {
        // -1 marks the count as unanswered; the wait ends once the dashboard answer has stored a
        // count again.
        Preferences.setPrefInt(app, "pendingTest", -1);
        drawer(home, "Home");
        waitUntil(() -> Preferences.getPrefInt(app, "pendingTest") != -1);
    }

    /** Lets a second of real time pass for answers still on their way. */
    private void settle() {
        // The deadline is wall-clock time, so the wait lasts one real second however fast
        // waitUntil polls.
        long end = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    private String nextScreenName() {
        // getNextStartedActivity removes the intent it returns, so successive calls read
        // successive screens.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    private HttpURLConnection call(String path, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        // The raw token, with no scheme prefix, goes in the Authorization header.
        c.setRequestProperty("Authorization", token);
        return c;
    }

    private int status(String path, String token) throws Exception {
        // getResponseCode sends the request; the tests read 200 for a live token and 404 for an
        // ended one.
        return call(path, token).getResponseCode();
    }

    /** Takes a test on the server as the app's nail screen sends it (multipart "data"); its result. */
    private JSONObject takeTestElsewhere(String token) throws Exception {
        HttpURLConnection c = call("anemia-algorithm", token);
        c.setDoOutput(true);
        // The single form part named data is built by hand with boundary b0.
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0");
        // The colour values are encrypted with the app's own helper before sending.
        String data = AESProjectActivity.EncryptData("{\"rValue\":\"200\",\"gValue\":\"120\",\"bValue\":\"120\"}");
        c.getOutputStream().write(("--b0\r\nContent-Disposition: form-data; name=\"data\"\r\n\r\n" + data
                + "\r\n--b0--\r\n").getBytes(UTF_8));
        assertEquals(200, c.getResponseCode());
        String body = new String(c.getInputStream().readAllBytes(), UTF_8);
        // The reply's result field is itself encrypted; it is decrypted and parsed, and its inner
        // result object is returned.
        return new JSONObject(AESProjectActivity.decryptData(new JSONObject(body).getString("result"))).getJSONObject("result");
    }
}
