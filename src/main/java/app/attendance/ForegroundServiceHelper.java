/*
 * Helps a Service run in the foreground. startForegroundNotification builds an ongoing,
 * minimum-priority notification that reopens MainActivity and promotes the service with it.
 * startServiceSafely launches a service only when both location permissions are granted, and
 * stopForegroundNotification takes the service out of the foreground and removes its notification.
 * On API 26 and later a minimum-importance channel is created and the notification is bound to it.
 */
package app.attendance;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.ui.main.MainActivity;

public class ForegroundServiceHelper {
  private static boolean hasLocationPermission(Context context) {
    return pub.devrel.easypermissions.EasyPermissions.hasPermissions(context,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION
    );
  }

  /**
   * Call this from the service soon after startServiceSafely starts it, because on API 26 and
   * later startForegroundService requires the service to enter the foreground promptly.
   */
  public static void startForegroundNotification(Service service, String title, String message) {
    Intent intent = new Intent(service, MainActivity.class);
    // TaskStackBuilder places MainActivity's declared parent activities beneath it, so Back from
    // the opened screen follows that order.
    androidx.core.app.TaskStackBuilder stackBuilder = androidx.core.app.TaskStackBuilder.create(service);
    stackBuilder.addParentStack(MainActivity.class);
    stackBuilder.addNextIntent(intent);
    // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls reuse and refresh one
    // PendingIntent.
    PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(
            0,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    final String NOTIFICATION_CHANNEL_ID = "YapWorkServiceChannelId";
    int currentApiVersion = Build.VERSION.SDK_INT;
    // Creating a channel whose id already exists does not add a second one, so this can run on
    // every start.
    if (currentApiVersion >= Build.VERSION_CODES.O) {
      //- Create Notification Channel, API 26+ -//
      NotificationManager notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
      String channelName = "SampleServiceChannel";
      NotificationChannel notificationgChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_MIN);
      notificationgChannel.setShowBadge(false);
      notificationManager.createNotificationChannel(notificationgChannel);
    }

    //- Build notification -//
    androidx.core.app.NotificationCompat.Builder mBuilder = new androidx.core.app.NotificationCompat.Builder(service);
    mBuilder.setSmallIcon(R.drawable.ic_notification)
            .setOngoing(true)
            .setContentTitle(title)
            .setContentText(message)
            .setContentIntent(resultPendingIntent)
            .setAutoCancel(false)
            .setPriority(androidx.core.app.NotificationCompat.PRIORITY_MIN);

    if (currentApiVersion >= Build.VERSION_CODES.O) {
      mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
    }

    Notification notification = mBuilder.build();
    // startForeground needs a nonzero notification id; 85 is the id used here.
    service.startForeground(85, notification);
  }

  public static void startServiceSafely(Context context, Intent intent) {
    if (!hasLocationPermission(context)) {
      return; //- 위치 권한이 없으면 서비스를 시작하지 않는다
    }
    // Below API 26 a plain startService is enough; on API 26 and later startForegroundService also
    // commits the service to calling startForeground.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      context.startForegroundService(intent);
    } else {
      context.startService(intent);
    }
  }

  public static void stopForegroundNotification(Service service) {
    // Passing true also removes the notification posted by startForegroundNotification.
    service.stopForeground(true);
  }
}
