/*
 * Posts and clears app notifications. showNotification wraps a MovePageData target in
 * MainActivity's move-page intent and takes an id from the last five digits of the current time in
 * milliseconds. It posts on a high-importance channel with default sound, vibration and lights and
 * expandable text. cancelAllNotifications asks NotificationManager to cancel this app's posted
 * notifications.
 */
package app.attendance;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Date;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.MovePageData;
import net.fennovik.yapwork.ui.main.MainActivity;

public class NotificationHelper {

  public static void cancelAllNotifications(Context context) {
    android.app.NotificationManager mNotifyManager;
    mNotifyManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    mNotifyManager.cancelAll();
  }

  public static final void showNotification(Context context, String title, String text, MovePageData data) {

    final String NOTIFICATION_CHANNEL_ID = "YAP_WORK_NOTIFICATION_ID_0x15";

    Intent mIntent = MainActivity.createMovePageIntent(context, data);

    String sTimeMillis = String.valueOf(new Date().getTime());
    // The last five digits give 0 to 99999, so a time ending in ...12345 gives 12345; this value
    // serves as both the request code and the notification id, so each new post gets its own
    // PendingIntent and slot.
    int iTimeMillis = StringUtils.parseInt(sTimeMillis.substring(sTimeMillis.length() - 5));

    // NEW_TASK is needed because the context passed in may not be an Activity.
    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // With FLAG_ONE_SHOT the intent can be sent only once.
    PendingIntent pendingIntent = PendingIntent.getActivity(context, iTimeMillis, mIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

    android.app.NotificationManager mNotifyManager =
            (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    // IMPORTANCE_HIGH on API 26 and later, and PRIORITY_MAX below that, let the notification
    // appear as a heads-up.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      //- Create NotificationChannel, API 26+ -//
      android.app.NotificationChannel notificationgChannel = new android.app.NotificationChannel(
              NOTIFICATION_CHANNEL_ID,
              "SAMPLE_NOTIFICATION_CHANNEL",
              android.app.NotificationManager.IMPORTANCE_HIGH);

      notificationgChannel.setShowBadge(true);
      mNotifyManager.createNotificationChannel(notificationgChannel);
    }

    //- Build notification -//
    androidx.core.app.NotificationCompat.Builder mBuilder = new androidx.core.app.NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);
    // BigTextStyle shows the full text when the notification is expanded, and auto-cancel removes
    // the notification once it is tapped.
    mBuilder.setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
            .setStyle(new androidx.core.app.NotificationCompat.BigTextStyle().bigText(text))
            .setDefaults(androidx.core.app.NotificationCompat.DEFAULT_ALL)
            .setPriority(androidx.core.app.NotificationCompat.PRIORITY_MAX)
            .setContentIntent(pendingIntent);

    //- Post notification -//
    mNotifyManager.notify(iTimeMillis, mBuilder.build());
  }
}
