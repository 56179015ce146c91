/*
 * Checks what the app's Firebase messaging service does with a push message in each app state: a
 * dialog on the visible home screen, a notification when home is stopped or destroyed, and nothing
 * for data-only messages or after log-out. message builds the raw bundle a RemoteMessage wraps,
 * receive hands it straight to a newly created service and idles the main looper, and
 * notifications reads what was posted to the notification manager. logInKeepingHome keeps the home
 * screen's controller so tests can stop it, destroy it or send it intents.
 */
package com.vallevo.anemocheckmobile.pushnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.vallevo.anemocheckmobile.AppTestBase;
import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.landingpage.activity.BackedByScienceActivity;
import com.vallevo.anemocheckmobile.landingpage.activity.DrawerMainActivity;
import com.vallevo.anemocheckmobile.utils.Utility;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class PushMessageTest extends AppTestBase {

    private static final String LINK = "https://news.example/anaemia";

    @Test
    public void messageWhileHomeShowsOpensItsLinkFromTheDialog() throws Exception {
        logIn(3);
        // With home visible the message comes as a dialog, and Show opens the link in the in-app
        // page's web view.
        receive(message("New results are out.", LINK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("New results are out.", ((TextView) dialog.findViewById(R.id.messageTv)).getText().toString());
        click(dialog.getWindow().getDecorView(), "Show");
        idleFor(300);
        Activity page = next();
        assertTrue(page instanceof BackedByScienceActivity);
        // The web view's load is posted, so time passes before the last loaded URL is read.
        idleFor(500);
        assertEquals(LINK, shadowOf((WebView) page.findViewById(R.id.backedByScienceWV)).getLastLoadedUrl());
        // A message shown as a dialog posts no notification.
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void messageWithoutLinkOffersOnlyOk() throws Exception {
        logIn(3);
        receive(message("Your plan renews tomorrow.", null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Without a link the Show option is hidden and OK only dismisses.
        assertEquals(View.GONE, dialog.findViewById(R.id.showLl).getVisibility());
        click(dialog.getWindow().getDecorView(), "OK");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void whileHomeIsCoveredOrClosedAMessageBecomesANotificationThatOpensHome() throws Exception {
        ActivityController<DrawerMainActivity> home = logInKeepingHome().pause().stop(); // another screen over it
        // The latest dialog being unchanged afterwards means the stopped home opened none.
        Dialog before = ShadowDialog.getLatestDialog();
        receive(message("New results are out.", LINK));
        assertSame(before, ShadowDialog.getLatestDialog());
        Notification shown = notifications().get(0);
        assertEquals(Utility.CHANNEL_ID, shown.getChannelId());
        assertEquals("New results are out.", shown.extras.getString(Notification.EXTRA_TEXT));
        // Sending the content intent starts an activity; handing that intent to the open home
        // through newIntent makes home show the message dialog with its link.
        shown.contentIntent.send(); // the system hands the tap to the open home
        home.newIntent(shadowOf(app).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("New results are out.", ((TextView) dialog.findViewById(R.id.messageTv)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.showLl).getVisibility());

        // Once home is destroyed, a tap on the notification starts a new home screen.
        home.destroy();
        receive(message("Your plan renews tomorrow.", null));
        // The first notification listed is expected to carry this newest message.
        shown = notifications().get(0);
        assertEquals("Your plan renews tomorrow.", shown.extras.getString(Notification.EXTRA_TEXT));
        shown.contentIntent.send();
        assertTrue(next() instanceof DrawerMainActivity);
    }

    @Test
    public void dataOnlyMessagesAndMessagesAfterLogOutShowNothing() throws Exception {
        ActivityController<DrawerMainActivity> home = logInKeepingHome();
        Dialog before = ShadowDialog.getLatestDialog();
        // A null body leaves out the notification keys, so the message is data only and opens no
        // dialog.
        receive(message(null, LINK));
        assertSame(before, ShadowDialog.getLatestDialog());

        drawer(home.get(), "Log Out");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Log out");
        idleFor(300);
        waitForNextScreen();
        // After log-out and with home gone, a new message posts no notification either.
        home.pause().stop().destroy();
        receive(message("New results are out.", LINK));
        assertTrue(notifications().isEmpty());
    }

    /** logIn(3), keeping the home screen's controller so that the test can close it. */
    private ActivityController<DrawerMainActivity> logInKeepingHome() {
        server.addUser(EMAIL, PASSWORD, 3);
        Activity login = launch();
        type(login, R.id.emailAddressEt, EMAIL);
        type(login, R.id.passwordEt, PASSWORD);
        click(login, "Log in");
        waitForNextScreen();
        // Building home from the started intent, instead of taking it with next, gives a
        // controller that can pause, stop, destroy and deliver new intents.
        ActivityController<DrawerMainActivity> home = Robolectric.buildActivity(DrawerMainActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        idle();
        return home;
    }

    /** A message as Firebase hands it to the service: a notification part when body is given. */
    private static Bundle message(String body, String link) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "1234567890");
        bundle.putString("google.message_id", "0:1");
        // The notification keys are set only when a body is given; without them the message has no
        // notification part.
        if (body != null) {
            bundle.putString("gcm.notification.e", "1");
            bundle.putString("gcm.notification.title", "Results");
            bundle.putString("gcm.notification.body", body);
        }
        if (link != null) {
            // The link travels as a data entry under weblink.
            bundle.putString("weblink", link);
        }
        return bundle;
    }

    private void receive(Bundle message) {
        // A fresh service is created for each message and onMessageReceived is called directly;
        // idle then runs whatever the service posted to the main thread.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(message));
        idle();
    }

    private List<Notification> notifications() {
        // Lists the notifications posted to the shadowed notification manager.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
    }

}
