/*
 * Redraws one clock target each second and speaks the time at the configured interval. run uses
 * the kind to choose how to redraw the target and which handler, face settings and context to use.
 * Kinds other than 12, 13 and 14 take the wallpaper path through drawFrame. It then calls
 * speakAtInterval and reposts itself for the next whole second. Every ticker in the process shares
 * the static spokenMinute.
 */
package tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.zallenia.modernclockforandroid_7.ServiceTopmost;

import java.util.Calendar;

import app.clock.BaseClockActivity;
import app.clock.ClockDrawer;
import app.clock.ClockFaceModel;
import app.clock.ClockWallpaperEngine;
import app.clock.ClockWallpaperEngine2;
import speech.TimeSpeaker;

/**
 * Redraws its target and posts itself again on the target's handler at the next whole second. Kind
 * 12 is a BaseClockActivity, 13 a ServiceTopmost, 14 a ClockWallpaperEngine2 and 15 a
 * ClockWallpaperEngine.
 */
public final class ClockTicker implements Runnable {

    /**
     * The minute (since the epoch) last spoken, shared so that several clocks speak once.
     */
    public static long spokenMinute = -1;

    public final int kind;
    public final Object target;

    public ClockTicker(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        Handler handler;
        ClockFaceModel settings;
        Context context;
        switch (kind) {
            case 12: {
                BaseClockActivity activity = (BaseClockActivity) target;
                activity.clockView.invalidate();
                handler = activity.handler;
                settings = activity.clockView.settings;
                context = activity;
                break;
            }
            case 13: {
                ServiceTopmost service = (ServiceTopmost) target;
                service.clockView.invalidate();
                handler = service.handler;
                settings = service.clockView.settings;
                context = service;
                break;
            }
            case 14: {
                ClockWallpaperEngine2 engine = (ClockWallpaperEngine2) target;
                engine.glView.requestRender();
                handler = engine.handler;
                settings = engine.faceModel;
                context = engine.host;
                break;
            }
            default: {
                ClockWallpaperEngine engine = (ClockWallpaperEngine) target;
                drawFrame(engine);
                handler = engine.handler;
                settings = engine.settings;
                context = engine.service;
                break;
            }
        }
        speakAtInterval(context, settings);
        long now = System.currentTimeMillis();
        // Removing any pending post first keeps at most one copy of this ticker queued, even when
        // run is called directly.
        handler.removeCallbacks(this);
        // At now = 12 345 ms the delay is 655 ms, so the next run lands at 13 000. When now falls
        // exactly on a second, the delay is a full 1000 ms.
        handler.postDelayed(this, 1000 - now % 1000);
    }

    /**
     * Speaks the time when the minute of the day is a multiple of the interval, once a minute.
     */
    public static void speakAtInterval(Context context, ClockFaceModel settings) {
        // Zero or below turns speaking off and keeps the modulo below from dividing by zero.
        if (settings.ttsInterval <= 0) {
            return;
        }
        Calendar now = Calendar.getInstance();
        // The epoch minute tells one day's 14:30 from the next. minuteOfDay drives the interval
        // test: at 14:30 it is 870, and 870 % 15 == 0 speaks while 870 % 7 == 2 does not.
        long minute = now.getTimeInMillis() / 60000;
        int minuteOfDay = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // Ticks repeat every second, so only the first tick of a qualifying minute speaks.
        if (minute != spokenMinute && minuteOfDay % settings.ttsInterval == 0) {
            spokenMinute = minute;
            // TimeSpeaker keeps the engine built from this context in a static field, which
            // outlives the target.
            TimeSpeaker.speakTime(context.getApplicationContext());
        }
    }

    /**
     * Draws the back colour, the background image and the clock on the engine's surface.
     */
    public static void drawFrame(ClockWallpaperEngine engine) {
        int width = engine.surfaceSize.x;
        int height = engine.surfaceSize.y;
        // A zero width or height leaves nothing to draw, so the frame is skipped.
        if (width == 0 || height == 0) {
            return;
        }
        // The background is redrawn only when flagged, or when the surface size differs from
        // displaySize, the size it was last drawn at.
        if (engine.needsRedraw || !engine.displaySize.equals(width, height)) {
            engine.displaySize.set(width, height);
            engine.drawWallpaper();
            engine.needsRedraw = false;
        }
        ClockDrawer state = engine.state;
        state.resizeBuffers(width, height);
        int minute = Calendar.getInstance().get(Calendar.MINUTE);
        // The face is redrawn only when the minute differs from cacheKey. The other ticks of that
        // minute reuse baseBitmap.
        if (minute != state.cacheKey) {
            state.drawFace(engine.service, state.baseBitmap, engine.settings, false);
            state.cacheKey = minute;
        }
        Bitmap frame = state.composeFrame(engine.settings);
        SurfaceHolder holder = engine.getSurfaceHolder();
        Canvas canvas = holder.lockCanvas();
        // lockCanvas returns null when the surface is unavailable. In that case nothing is drawn
        // and nothing is unlocked.
        if (canvas != null) {
            canvas.drawColor(engine.settings.backColor);
            if (engine.cachedBitmap != null) {
                canvas.drawBitmap(engine.cachedBitmap, 0, 0, null);
            }
            ClockDrawer.drawCentered(canvas, engine.settings, frame);
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
