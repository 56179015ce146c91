package com.vallevo.anemocheckmobile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.vallevo.anemocheckmobile.splash.SplashScreenActivity;
import com.vallevo.anemocheckmobile.utils.Preferences;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import apiserver.ApiServer;

/**
 * Runs the app in Robolectric as its users run it: from the launcher activity, against a fresh
 * stand-in API server on loopback that the base-URL setting points at. Screens the app starts are
 * opened the way the system would open them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final String EMAIL = "nora@mail.example";
    protected static final String PASSWORD = "Secret123";

    protected ApiServer server;
    protected Application app;
    /** The screen next() opened last, to move it through its life. */
    protected ActivityController<? extends Activity> lastScreen;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        app = RuntimeEnvironment.getApplication();
        Preferences.setPrefString(app, "baseUrl", server.url());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
    }

    @After
    public void stopServer() {
        // Snackbars time out and leave, so that Material's process-wide SnackbarManager does not
        // hold the next test's snackbars behind one of this test's
        idleFor(10_000);
        server.stop();
    }

    /** Opens the launcher activity, lets its delay pass and opens the screen it routes to (a logout may come first). */
    protected Activity launch() {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        idleFor(SplashScreenActivity.SPLASH_DISPLAY_LENGTH);
        waitForNextScreen();
        return next();
    }

    /** Logs a known user in from the launcher and returns the home screen. */
    protected Activity logIn(int testsLeft) {
        server.addUser(EMAIL, PASSWORD, testsLeft);
        Activity login = launch();
        type(login, R.id.emailAddressEt, EMAIL);
        type(login, R.id.passwordEt, PASSWORD);
        click(login, "Log in");
        waitForNextScreen();
        return next();
    }

    /** Opens the screen the app started, as the system would; permission requests are passed over. */
    protected Activity next() {
        skipSystemScreens();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("the app started no screen", intent);
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            lastScreen = Robolectric.buildActivity(type, intent).setup();
            idle();
            return lastScreen.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the app has started a screen (an activity or a chooser), past permission requests. */
    protected void waitForNextScreen() {
        waitUntil(() -> {
            skipSystemScreens();
            return shadowOf(app).peekNextStartedActivity() != null;
        });
    }

    private void skipSystemScreens() {
        while (shadowOf(app).peekNextStartedActivity() != null && PackageManager.ACTION_REQUEST_PERMISSIONS
                .equals(shadowOf(app).peekNextStartedActivity().getAction())) {
            shadowOf(app).getNextStartedActivity();
        }
    }

    /** Runs the main looper until the condition holds, while the app's network calls go on. */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Advances the app's clock, running what falls due (delayed posts, timers). */
    protected void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens home's drawer with its menu button and returns the drawer's panel. */
    protected View openDrawer(Activity home) {
        home.findViewById(R.id.imgMenu).performClick();
        // Robolectric draws no frames, so the drawer's slide is finished here
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        idle();
        return drawer.getChildAt(1);
    }

    /** Picks an entry of home's drawer, as a user does; the app acts 300 ms later. */
    protected void drawer(Activity home, String entry) {
        click(openDrawer(home), entry);
        idleFor(300);
    }

    /** The text of the screen's text view (or field) with this id. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The error that the text-input box with this id shows, or null. */
    protected static String error(Activity activity, int id) {
        CharSequence error = ((TextInputLayout) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    protected void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the visible view that shows this text, as a user would. */
    protected void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    protected void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("nothing shows " + text, view);
        view.performClick();
        idle();
    }

    protected static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the snackbar the activity shows, or null. */
    protected static String snackbar(Activity activity) {
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
