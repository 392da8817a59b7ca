package androidx.appcompat.widget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zallenia.modernclockforandroid_7.R;

/**
 * Platform calls of API 26 and newer for the overlay clock.
 */
public abstract class y_2 {
    public static final String CHANNEL_ID = "topmost";

    public static void s(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    public static NotificationChannel e(String name) {
        return new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
    }

    public static Notification.Builder d(Context context) {
        return new Notification.Builder(context, CHANNEL_ID).setSmallIcon(R.drawable.ic_clock);
    }

    public static void B(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
