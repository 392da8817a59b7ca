/*
 * Runs the clock as a small floating window drawn above other apps, kept alive as a foreground
 * service on newer Android versions. startOrStop turns the "topmost_on" preference into a start or
 * stop request, and onCreate builds the overlay from stored settings and attaches it to the window
 * manager. onCreate also registers the broadcast receiver and the preference listener and posts
 * the refresh task; onDestroy undoes each of these and saves the window position. The static
 * running flag lets startOrStop avoid starting a second instance, and layoutParams, screenWidth
 * and screenHeight are shared by the clamping and resizing code.
 */
package com.zallenia.modernclockforandroid_7;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.WindowManager;

import tasks.ClockTicker;

import app.clock.ClockBroadcastReceiver;
import app.clock.ClockDrawer;
import app.clock.ClockFaceModel;
import app.clock.CompatApi;
import app.clock.DoubleTapListener;
import app.clock.GestureActionListener;
import app.clock.OverlayTouchListener;

public class ServiceTopmost extends Service
 implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Set in onCreate and cleared in onDestroy; startOrStop reads it to decide whether a start is
     * needed.
     */
    public static boolean running = false;
    public final Handler handler = new Handler();
    /**
     * Registered in onCreate for screen, time, time zone and configuration broadcasts, and
     * unregistered in onDestroy.
     */
    public final ClockBroadcastReceiver receiver = new ClockBroadcastReceiver(this, 1);
    /**
     * Posted once in onCreate and removed from the handler in onDestroy.
     */
    public final ClockTicker refreshTask = new ClockTicker(13, this);
    public Notification.Builder notificationBuilder;
    public WindowManager.LayoutParams layoutParams;
    public WindowManager windowManager;
    public ViewClock clockView;
    /**
     * Both screen dimensions are in pixels, read once in onCreate, and are the bounds used by
     * clampToScreen.
     */
    public int screenHeight;
    public int screenWidth;
    public int dragStartX;
    public int dragStartY;
    public GestureDetector gestureDetector;

    /**
     * The preference wins: when it is off the service is stopped, and when it is on the service is
     * started only if it is not already running. If overlay permission is missing on API 23 and
     * later, the preference is switched back off and nothing starts, so the setting never stays on
     * without a window.
     */
    public static void startOrStop(Context context) {
        boolean on = PreferenceManager.getDefaultSharedPreferences(context).
                getBoolean("topmost_on", false);
        if (!on) {
            context.stopService(new Intent(context, ServiceTopmost.class));
        } else if (!running) {
            if (Build.VERSION.SDK_INT > 22 && !Settings.canDrawOverlays(context)) {
                PreferenceManager.getDefaultSharedPreferences(context).
                        edit().putBoolean("topmost_on", false).
                        apply();
                return;
            }
            // From API 26 the start goes through the foreground-service call, which matches the
            // startForeground call made in onCreate on those versions.
            if (Build.VERSION.SDK_INT >= 26) {
                CompatApi.startForegroundService(context, new Intent(context, ServiceTopmost.class));
            } else {
                context.startService(new Intent(context, ServiceTopmost.class));
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Clamps the lower bound first and the upper bound second, so the upper bound wins. For
     * example, with screenWidth 1080, width 128 and x 1000, x becomes min(952, 1000) = 952. If the
     * window is wider than the screen, x ends up negative.
     */
    public void clampToScreen() {
        layoutParams.x = Math.max(0, layoutParams.x);
        layoutParams.y = Math.max(0, layoutParams.y);
        layoutParams.x = Math.min(screenWidth - layoutParams.width, layoutParams.x);
        layoutParams.y = Math.min(screenHeight - layoutParams.height, layoutParams.y);
    }

    /**
     * Keeps the window on the (possibly resized) screen and lays it out again.
     */
    public void updateLayout() {
        clampToScreen();
        windowManager.updateViewLayout(clockView, layoutParams);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        // watch settings changes
        PreferenceManager.getDefaultSharedPreferences(this).
                registerOnSharedPreferenceChangeListener(this);
        // Make this topmost, with a notification
        if (Build.VERSION.SDK_INT >= 26) {
            // On API 26 and later a notification channel must exist before the notification can be
            // posted, so it is created before the builder.
            NotificationChannel mChannel = CompatApi.newNotificationChannel(getString(R.string.topmost_clock));
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);
            notificationBuilder = CompatApi.newNotificationBuilder(this);
        } else {
            notificationBuilder = new Notification.Builder(this);
        }
        notificationBuilder.setContentText(getString(R.string.topmost_clock));
        // Only API 26 and later promote the service to the foreground; on older versions the
        // builder just gets its text.
        if (Build.VERSION.SDK_INT >= 26) {
            Notification notification = notificationBuilder.build();
            if (Build.VERSION.SDK_INT >= 34) {
                CompatApi.startForeground(this, notification);
            } else {
                startForeground(5, notification);
            }
        }

        // Make the clock not to be focusable
        if (Build.VERSION.SDK_INT >= 26) {
            // FLAG_NOT_FOCUSABLE leaves key input with the app underneath. API 26 and later
            // require the overlay window type; older versions use the system alert type.
            layoutParams = new WindowManager
                    .LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        } else {
            // noinspection deprecation
            layoutParams = new WindowManager
                    .LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        }
        // Place it in stored position, size, with stored face and color
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        ClockFaceModel settings = new ClockFaceModel();
        settings.loadSettings(this, false);
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.x = settings.topmostX;
        layoutParams.y = settings.topmostY;
        // The stored size is in dp and is converted to pixels. For example, 64 dp at density 2.0
        // gives 128 px, used for both width and height, so the window is square.
        int size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, settings.topmostSize, getResources().getDisplayMetrics()));
        layoutParams.width = size;
        layoutParams.height = size;
        // An x of -1 places the window at the right edge. With screenWidth 1080 and size 128, x
        // becomes 952.
        if (layoutParams.x == -1) {
            layoutParams.x = screenWidth - size;
        }
        clampToScreen();
        clockView = new ViewClock(this);
        clockView.settings = new ClockFaceModel();
        clockView.face = new ClockDrawer();
        clockView.settings.loadSettings(this, clockView.alignMode);
        // 100 is the largest face size the align screen's seek bar can produce (its base plus its
        // maximum), so the face fills the whole overlay window.
        clockView.settings.faceSize = 100;
        // The view is added only after its settings and drawer are assigned, because the
        // one-argument constructor leaves both null and onDraw uses them.
        windowManager.addView(clockView, layoutParams);
        clockView.setOnTouchListener(new OverlayTouchListener(1, this));
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        // From API 34 registration goes through CompatApi; older versions use the plain
        // registerReceiver call.
        if (Build.VERSION.SDK_INT >= 34) {
            CompatApi.registerReceiver(this, receiver, filter);
        } else {
            registerReceiver(receiver, filter);
        }
        // pick up gestures and double taps
        gestureDetector = new GestureDetector(getApplicationContext(), new GestureActionListener(1 /* topmost */, this));
        gestureDetector.setOnDoubleTapListener(new DoubleTapListener(1 /* topmost */, this));
        // start refreshing the clock
        handler.post(refreshTask);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver and the handler callback are removed here so that neither keeps calling
        // into the destroyed service.
        running = false;
        unregisterReceiver(receiver);
        handler.removeCallbacks(refreshTask);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.unregisterOnSharedPreferenceChangeListener(this);
        // The current window position is written back so that the next onCreate can restore it.
        prefs.edit().         // and remember position
                        putInt("topmost_x", layoutParams.x).
                putInt("topmost_y", layoutParams.y).
                apply();
        if (windowManager != null && clockView != null) {
            windowManager.removeView(clockView);
        }
    }

    /**
     * A change to "topmost_size" only resizes and re-clamps the window, with a default of 64 dp.
     * Any other key reloads the face settings and redraws.
     */
    @Override
    // update size or face
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key.equals("topmost_size")) {
            int size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sharedPreferences.getInt("topmost_size", 64), getResources().getDisplayMetrics()));
            layoutParams.width = size;
            layoutParams.height = size;
            clampToScreen();
            windowManager.updateViewLayout(clockView, layoutParams);
        } else {
            clockView.settings.loadSettings(this, false);
            clockView.settings.faceSize = 100;
            // -1 never equals a minute from 0 to 59, so ViewClock.onDraw rebuilds the face bitmap
            // on the next draw.
            clockView.face.cacheKey = -1;
            clockView.invalidate();
        }
    }
}
