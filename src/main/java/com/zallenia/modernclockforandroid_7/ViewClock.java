/*
 * Custom view that draws the analog clock face from a ClockFaceModel using a ClockDrawer. The base
 * face bitmap is rebuilt only when the minute changes, and each draw composes a frame from it and
 * centers it on the canvas. In align mode, chosen through the view's "align_mode" tag, touches
 * move the face by setting offsets from -100 to 100.
 */
package com.zallenia.modernclockforandroid_7;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.clock.ClockDrawer;
import app.clock.ClockFaceModel;

import java.util.Calendar;

public class ViewClock extends View {
    public ClockFaceModel settings;
    public ClockDrawer face;
    public boolean alignMode;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Context context = getContext();
        Calendar now = Calendar.getInstance();
        // rebuild the face when the minute changes
        if (now.get(Calendar.MINUTE) != face.cacheKey) {
            face.cacheKey = now.get(Calendar.MINUTE);
            face.drawFace(context, face.baseBitmap, settings, false);
        }
        Bitmap framed = face.composeFrame(settings);
        ClockDrawer.drawCentered(canvas, settings, framed);
    }

    /**
     * Leaves settings and face null, so the caller must assign both before the view is drawn, as
     * ServiceTopmost does.
     */
    public ViewClock(Context context) {
        super(context);
    }

    public ViewClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        settings = new ClockFaceModel();
        face = new ClockDrawer();
        // The tag comes from the layout attributes, which the super constructor has already
        // applied.
        String tag = (String) this.getTag();
        if (tag != null && tag.equals("align_mode")) {
            alignMode = true;
        }
        settings.loadSettings(context, alignMode);
    }

    @Override
    protected void onSizeChanged(int width, int height, int wOrg, int hOrg) {
        super.onSizeChanged(width, height, wOrg, hOrg);
        // Buffers follow the view's size so the face is drawn at the new dimensions.
        face.resizeBuffers(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (alignMode) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            if (event.getAction() == MotionEvent.ACTION_DOWN ||
                    event.getAction() == MotionEvent.ACTION_MOVE) {
                // change only position
                int vs = getWidth();
                Bitmap settingsFace = face.baseBitmap;
                int sz = settings.scaledSize(settingsFace);
                int diff = (vs - sz) / 2;
                // The offset is the touch distance from the center as a percentage of the free
                // margin, clamped to plus or minus 100. For example, a width of 1000 and a face of
                // 600 give a margin of 200, so a touch at x 700 gives (700 - 500) * 100 / 200 =
                // 100.
                settings.offsetX = Math.max(-100, Math.min(100, (x - getWidth() / 2) * 100 / diff));
                diff = (getHeight() - settings.scaledSize(face.baseBitmap)) / 2;
                settings.offsetY = Math.max(-100, Math.min(100, (y - getHeight() / 2) * 100 / diff));
                invalidate();
            }
            // In align mode every touch event is consumed.
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

}
