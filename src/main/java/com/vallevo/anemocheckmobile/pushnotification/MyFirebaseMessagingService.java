/*
 * Routes each incoming Firebase message that has a notification part and ignores data-only
 * messages. If VisibilityManager reports the app as visible, the body and the "weblink" data value
 * go out as an in-app local broadcast. Otherwise, a system notification is posted through
 * NotificationHelper, but only when a non-empty "userToken" preference exists.
 */
package com.vallevo.anemocheckmobile.pushnotification;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.vallevo.anemocheckmobile.utils.Preferences;
import com.vallevo.anemocheckmobile.utils.Utility;
import com.vallevo.anemocheckmobile.utils.VisibilityManager;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage.getNotification() != null) {
            String title = remoteMessage.getNotification().getTitle();
            String message = remoteMessage.getNotification().getBody();
            String url = remoteMessage.getData().get("weblink");

            // The in-app broadcast path is taken whether or not a user token is stored; the token
            // is checked only before a system notification is posted.
            if (VisibilityManager.getIsVisible()) {
                callIntentBroadCast(remoteMessage.getNotification().getBody(), url);
            } else if (!Utility.isEmptyString(Preferences.getPrefString(getApplicationContext(),"userToken"))) {
                NotificationHelper.displayNotification(getApplicationContext(), message, url);
            }
        }
    }

    /**
     * Receivers registered with LocalBroadcastManager for the "notificationMsg" action get the
     * body under "notificationBody" and the link under "webLink".
     */
    private void callIntentBroadCast(String message, String url) {
        Intent intent = new Intent("notificationMsg");
        intent.putExtra("notificationBody", message);
        intent.putExtra("webLink", url);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
