/*
 * Runs the take-a-test flow on native graphics, with DeviceStandIn's camera, JPEG reader and fused
 * location shadows. A test logs in with a number of tests, paints a four-finger hand with known
 * nail colours and gives its JPEG to the camera. It then captures from the Test Now screen, marks
 * four boxes on the nail-marking screen and presses Done. The server's record of the last test
 * sent is checked: its RGB values against the mean nail colour, plus its EXIF-derived fields,
 * location and image size. capture must set DeviceStandIn.picture before clicking Capture, because
 * the JPEG reader hands over whatever that field holds.
 */
package com.vallevo.anemocheckmobile.testnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.location.Location;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Size;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.vallevo.anemocheckmobile.AppTestBase;
import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.landingpage.activity.BackedByScienceActivity;
import com.vallevo.anemocheckmobile.login.activity.LoginScreenActivity;
import com.vallevo.anemocheckmobile.purchasetest.activity.PurchaseTestActivity;
import com.vallevo.anemocheckmobile.resulthistory.activity.ResultHistoryActivity;
import com.vallevo.anemocheckmobile.testnow.activity.NailDetectionViewActivity;
import com.vallevo.anemocheckmobile.testnow.activity.ResultsScreenActivity;
import com.vallevo.anemocheckmobile.testnow.activity.TestNowActivity;
import com.vallevo.anemocheckmobile.utils.Preferences;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Taking a test: camera, four nail boxes, result; the camera and location are DeviceStandIn's. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {DeviceStandIn.ShadowCaptureSession.class, DeviceStandIn.ShadowJpegReader.class,
        DeviceStandIn.ShadowFusedLocation.class})
public class TakeTestJobTest extends AppTestBase {

    /** The nail colours of two pictures, from the left finger on. */
    private static final int[] PINK = {Color.rgb(200, 120, 150), Color.rgb(190, 140, 150),
            Color.rgb(180, 160, 150), Color.rgb(170, 180, 150)};
    // Mean red (230+220+240+210)/4 = 225, green 200, blue 195, far enough from PINK that the
    // second result differs.
    private static final int[] PALE = {Color.rgb(230, 200, 190), Color.rgb(220, 190, 200),
            Color.rgb(240, 210, 180), Color.rgb(210, 200, 210)};
    private static final String DONE_NEEDS_FOUR = "Please confirm that you have detected 4 boxes";

    @Before
    public void addCamera() {
        // Each test gets a fresh camera; 1280 x 960 is the size of the hand picture after photo
        // turns it.
        DeviceStandIn.installCamera(new Size(1280, 960));
    }

    @Test
    public void takeATestFromHomeToTheResult() throws Exception {
        Activity home = logIn(2);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(51.5);
        here.setLongitude(-0.12);
        here.setTime(System.currentTimeMillis());
        // The fix goes through Robolectric's LocationManager, which the fused location shadow
        // listens to as the GPS provider.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        click(home, "Take a test");
        Activity nails = capture(next(), PINK);
        // Child 0 is the picture, so one child beyond it is the single box the detector drew.
        assertEquals("the detector's box is drawn", 1, marks(nails).getChildCount() - 1);
        Activity result = done(mark(nails));

        JsonObject sent = server.lastTestSent(EMAIL);
        assertColour(PINK, sent);
        // Pairs of key and expected string: 3.5 and 4.3 are the EXIF rationals 7/2 and 43/10
        // written by photo, and latitude and longitude come from the simulated fix.
        String[] expected = {"cameraMake", "Acme", "cameraModel", "Phone 7", "fNumber", "1.8", "exposureTime", "0.025",
                "isoSpeed", "200", "additionalBrightness", "3.5", "exposureBias", "-1/3", "focalLength", "4.3",
                "flash", "1", "latitude", "51.5", "longitude", "-0.12"};
        for (int i = 0; i < expected.length; i += 2) {
            assertEquals(expected[i], expected[i + 1], sent.get(expected[i]).getAsString());
        }
        byte[] photo = Base64.decode(sent.get("image").getAsString(), Base64.DEFAULT);
        Bitmap marked = BitmapFactory.decodeByteArray(photo, 0, photo.length);
        // The image sent is scaled so that its longer side is 300 pixels.
        assertEquals(300, Math.max(marked.getWidth(), marked.getHeight()));

        double value = Double.parseDouble(text(result, R.id.hgbValueTv));
        // The value must lie strictly between the range's two ends shown on the screen.
        assertTrue(Double.parseDouble(text(result, R.id.txtHgbStart)) < value);
        assertTrue(value < Double.parseDouble(text(result, R.id.txtHgbEnd)));
        click(result, "Learn more");
        // getNextStartedActivity takes the intent off the queue, so each click below is checked
        // against its own screen.
        Intent info = shadowOf(app).getNextStartedActivity();
        assertEquals(BackedByScienceActivity.class.getName(), info.getComponent().getClassName());
        assertTrue(info.getStringExtra("webLink").endsWith("haemoglobin.pdf"));
        click(result, "Result history");
        assertEquals(ResultHistoryActivity.class.getName(), startedScreen());
        click(result, "Test again");
        assertEquals(TestNowActivity.class.getName(), startedScreen());
    }

    @Test
    public void doneTakesTheFourBoxesShownAndSendsTheirMeanColour() throws Exception {
        Activity home = logIn(2);
        drawer(home, "Test Now");
        Activity nails = capture(next(), PINK);
        // Keeps the detector's box, which the test removes later.
        View detected = marks(nails).getChildAt(1);
        tapFingers(nails, 1, 2);
        click(nails, "Done");
        // Three boxes (detected plus two tapped) are not enough for Done.
        assertEquals(DONE_NEEDS_FOUR, ShadowToast.getTextOfLatestToast());
        tapFingers(nails, 3, 0);
        // Finger 3 makes the fourth box; the tap on finger 0 then adds nothing, since four is the
        // most allowed.
        assertEquals("a fifth box is not added", 4, marks(nails).getChildCount() - 1);
        // After this down, up, down on the detected box, Done is refused again, so the sequence
        // leaves fewer than four boxes.
        touch(detected, 10, 10, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN);
        // Cleared so the next check sees a toast raised by the second Done, not the first one.
        ShadowToast.reset();
        click(nails, "Done");
        assertEquals(DONE_NEEDS_FOUR, ShadowToast.getTextOfLatestToast());
        // Neither refused Done sent anything to the server.
        assertNull(server.lastTestSent(EMAIL));
        tapFingers(nails, 0);
        Activity result = done(nails);
        assertColour(PINK, server.lastTestSent(EMAIL));
        String first = text(result, R.id.hgbValueTv);

        click(result, "Test again");
        // A second test with the other colours must send their own mean and give a different
        // value.
        result = done(mark(capture(next(), PALE)));
        assertColour(PALE, server.lastTestSent(EMAIL));
        assertNotEquals(first, text(result, R.id.hgbValueTv));
    }

    @Test
    public void doneAgainAfterNoNetworkSendsTheMeanOnceWithABoxAtTheEdge() throws Exception {
        Activity home = logIn(1);
        click(home, "Take a test");
        Activity nails = capture(next(), PINK);
        // the last nail's box is tapped at the picture's right edge; mark's own tap there is a fifth
        touch(nails.findViewById(R.id.capturedIv), 315, 90, MotionEvent.ACTION_DOWN);
        mark(nails);
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network, Done shows the no-internet snackbar; the saved info is restored
        // so the second Done can send.
        shadowOf(network).setActiveNetworkInfo(null);
        click(nails, "Done");
        assertEquals(app.getString(R.string.no_internet), snackbar(nails));
        shadowOf(network).setActiveNetworkInfo(online);
        done(nails);
        // The mean checked is PINK's, so the edge box still sampled the last nail and the result
        // was sent once.
        assertColour(PINK, server.lastTestSent(EMAIL));
    }

    @Test
    public void aPhotoWithoutItsFNumberStillGetsAResult() throws Exception {
        Activity home = logIn(1);
        click(home, "Take a test");
        // Drops only the F-number tag from the photo's EXIF.
        done(mark(capture(next(), PINK, ExifInterface.TAG_F_NUMBER)));
        assertColour(PINK, server.lastTestSent(EMAIL));
    }

    @Test
    public void aClosedHomeTakesNoMoreLocationFixes() {
        logIn(2);
        // Closing home must unregister its location callback; the fix at latitude 10 below must
        // then not reach the stored "latitude".
        lastScreen.pause().stop().destroy();
        Location there = new Location(LocationManager.GPS_PROVIDER);
        there.setLatitude(10);
        there.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(there);
        idle();
        assertNotEquals("10.0", Preferences.getPrefString(app, "latitude"));
    }

    @Test
    public void withNoTestsLeftHomeAndDrawerOfferToBuy() {
        // With no tests left, Take a test and the drawer's Test Now both open a dialog with Buy
        // tests.
        Activity home = logIn(0);
        click(home, "Take a test");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Buy tests");
        // Lets 300 ms of app time pass before the started screen is read.
        idleFor(300);
        assertEquals(PurchaseTestActivity.class.getName(), startedScreen());

        drawer(home, "Test Now");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Buy tests");
        assertEquals(PurchaseTestActivity.class.getName(), startedScreen());
    }

    @Test
    public void anEndedSessionLogsOutOnTheCameraScreen() throws Exception {
        Activity home = logIn(1);
        // Ends the session on the server with the stored token, so the camera screen's next
        // request fails and the app returns to login with userToken cleared.
        HttpURLConnection logout = (HttpURLConnection) new URL(server.url() + "logout").openConnection();
        logout.setRequestProperty("Authorization", Preferences.getPrefString(app, "userToken"));
        assertEquals(200, logout.getResponseCode());
        click(home, "Take a test");
        next();
        waitFor(LoginScreenActivity.class);
        assertEquals("", Preferences.getPrefString(app, "userToken"));
    }

    /**
     * Four fingers, nails of these colours over darker skin. The camera screen keeps rows 190 to
     * 1090 (its frame); the marking screen shows them 320 x 300, nail i at (40 + 80 i, 90).
     */
    private static Bitmap hand(int[] nails) {
        // Upright 960 x 1280 with dark skin; each nail is 240 wide and 730 tall from the top.
        Bitmap bitmap = Bitmap.createBitmap(960, 1280, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(60, 40, 40));
        Paint paint = new Paint();
        for (int i = 0; i < 4; i++) {
            paint.setColor(nails[i]);
            // The marking screen shows rows 190 to 1090 at one third of their size: nail i's
            // centre x = 240i + 120 becomes 80i + 40, and rows 190 to 730 become 0 to 180, so y =
            // 90 falls inside every nail.
            canvas.drawRect(240 * i, 0, 240 * (i + 1), 730, paint);
        }
        return bitmap;
    }

    /** The preview appears, the user takes the picture (its EXIF without these tags): returns the nail-marking screen. */
    private Activity capture(Activity testNow, int[] nails, String... withoutTags) throws IOException {
        DeviceStandIn.picture = DeviceStandIn.photo(hand(nails), new File(app.getCacheDir(), "shot.jpg"), withoutTags);
        TextureView preview = testNow.findViewById(R.id.texture);
        // The TextureView gets a texture, and its listener is called directly with the view's
        // size, as the system does once a texture is ready.
        SurfaceTexture texture = new SurfaceTexture(0);
        preview.setSurfaceTexture(texture);
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, preview.getWidth(), preview.getHeight());
        // The camera opens and its preview starts on the camera's own thread, which idleCamera
        // runs.
        idleCamera();
        click(testNow, "Capture");
        waitFor(NailDetectionViewActivity.class);
        return next();
    }

    private Activity done(Activity nails) {
        click(nails, "Done");
        waitFor(ResultsScreenActivity.class);
        return next();
    }

    /** Runs the app (and the camera's thread) until it has started this screen. */
    private void waitFor(Class<? extends Activity> screen) {
        waitUntil(() -> {
            // Each poll also runs the camera thread, because capture results arrive there and not
            // on the main looper.
            idleCamera();
            // peek leaves the intent queued, so next() can still take the screen.
            Intent started = shadowOf(app).peekNextStartedActivity();
            return started != null && started.getComponent() != null
                    && screen.getName().equals(started.getComponent().getClassName());
        });
    }

    private void idleCamera() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            // Only live "CameraBackground" threads are run; one that has ended is skipped.
            if (looper.getThread().getName().equals("CameraBackground") && looper.getThread().isAlive()) {
                shadowOf(looper).idle();
            }
        }
        idle();
    }

    private String startedScreen() {
        // Takes the intent off the queue, unlike waitFor's peek.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    /** The picture, then the boxes on it. */
    private static ViewGroup marks(Activity nails) {
        // Child 0 is the picture and each later child is a box.
        return nails.findViewById(R.id.markNailRl);
    }

    private void tapFingers(Activity nails, int... fingers) {
        View picture = nails.findViewById(R.id.capturedIv);
        for (int finger : fingers) {
            // Taps at each finger's nail centre, (40 + 80 i, 90), worked out at hand.
            touch(picture, 40 + 80 * finger, 90, MotionEvent.ACTION_DOWN);
        }
    }

    /** Drags the detected box onto the first nail (its corner) and taps the other three. */
    private Activity mark(Activity nails) {
        View box = marks(nails).getChildAt(1);
        // The box is grabbed 10 pixels in from its corner.
        touch(box, 10, 10, MotionEvent.ACTION_DOWN);
        // Box coordinates are its own, so subtracting its position in the parent moves the touch
        // to the first nail at (40, 90) and drags the box there.
        touch(box, 40 - box.getX(), 90 - box.getY(), MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP);
        tapFingers(nails, 1, 2, 3);
        return nails;
    }

    /** A finger's touch on the view at (x, y), its own coordinates. */
    private void touch(View view, float x, float y, int... actions) {
        for (int action : actions) {
            // Each event uses the current uptime as both its down time and its event time.
            long now = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
            // The loop runs after each event so the app handles it before the next one.
            idle();
        }
    }

    /** The colour sent is the mean of the nails' colours (a JPEG keeps them within 2). */
    private static void assertColour(int[] nails, JsonObject sent) {
        String[] keys = {"rValue", "gValue", "bValue"};
        for (int channel = 0; channel < 3; channel++) {
            double mean = 0;
            for (int nail : nails) {
                // Shifts of 16, 8 and 0 pick red, green and blue; adding each nail's value over 4
                // gives the mean, for PINK red 185.
                mean += (nail >> (16 - 8 * channel) & 0xff) / 4.0;
            }
            // A tolerance of 2 allows for JPEG colour loss.
            assertEquals(keys[channel], mean, sent.get(keys[channel]).getAsDouble(), 2);
        }
    }
}
