/*
 * Helpers for Robolectric app tests: they reach the application and its default preferences, reset
 * static app state, drain the main looper, size and render views to bitmaps, write solid PNG files
 * and build touch events. Call resetStatics between tests, because those static fields keep their
 * values for the life of the process.
 */
package com.zallenia.modernclockforandroid_7;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.Consumer;

import app.clock.InterstitialAdManager;
import speech.TimeSpeaker;
import tasks.ClockTicker;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the app tests.
 */
final class Support {
    static Application context() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(context());
    }

    /**
     * Process-wide state of the app that outlives a test.
     */
    static void resetStatics() {
        TimeSpeaker.tts = null;
        TimeSpeaker.ttsReady = false;
        TimeSpeaker.speakPending = false;
        ClockTicker.spokenMinute = -1;
        InterstitialAdManager.interstitialAd = null;
        ServiceTopmost.running = false;
    }

    static void idle() {
        // Runs the tasks queued on the main looper, such as the onAdLoaded callback that
        // InterstitialAdLoader posts, so a test sees their effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Bitmap draw(View view) {
        // The view must already have a size, for example from layout(); a zero width or height
        // makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static void layout(View view, int width, int height) {
        // EXACTLY specs force the given size whatever the view asks for, and laying out at the
        // origin makes getWidth and getHeight match it.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    static MotionEvent event(long downTime, long offset, int action, float x, float y) {
        // The event time is downTime plus offset, and the meta state is 0.
        return MotionEvent.obtain(downTime, downTime + offset, action, x, y, 0);
    }

    /**
     * A solid image of the given size, saved as PNG.
     */
    static File image(File file, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Two quick taps at one place, handed to a touch handler.
     */
    static void doubleTap(Consumer<MotionEvent> onTouchEvent) {
        // With t = 1000, the downs fall at 1000 and 1150 and the ups at 1050 and 1200, all at
        // (100, 100).
        long t = now();
        onTouchEvent.accept(event(t, 0, MotionEvent.ACTION_DOWN, 100, 100));
        onTouchEvent.accept(event(t, 50, MotionEvent.ACTION_UP, 100, 100));
        onTouchEvent.accept(event(t + 150, 0, MotionEvent.ACTION_DOWN, 100, 100));
        onTouchEvent.accept(event(t + 150, 50, MotionEvent.ACTION_UP, 100, 100));
    }

    static long now() {
        return SystemClock.uptimeMillis();
    }
}
