/*
 * Posts the system notification for a push message when the app is not visible. Tapping it opens
 * DrawerMainActivity with the message body and link as extras. The title is always the app-name
 * string resource; the body is the text shown.
 */
package com.vallevo.anemocheckmobile.pushnotification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.landingpage.activity.DrawerMainActivity;
import com.vallevo.anemocheckmobile.utils.Utility;

class NotificationHelper {

    static void displayNotification(Context context, String body, String webLink) {
        Intent intent = new Intent(context, DrawerMainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing DrawerMainActivity in the task and clears the
        // activities above it, instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Home shows the message with its link when the notification is tapped
        intent.putExtra("body", body).putExtra("weblink", webLink);
        // Because the request code is fixed at 0 and FLAG_UPDATE_CURRENT is set, every call reuses
        // one PendingIntent and overwrites its extras, so a tap delivers the most recent body and
        // link.
        PendingIntent pending = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, Utility.CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_app)
                .setContentTitle(context.getResources().getString(R.string.anemocheck_mobile))
                .setContentText(body)
                .setContentIntent(pending)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        // With the fixed id 1, each new notification replaces the one already shown instead of
        // adding another entry.
        notificationManagerCompat.notify(1, builder.build());
    }
}
