/*
 * Receives touch events and reports whether it consumed each one.
 */
package app.gesture;

import android.view.MotionEvent;

public interface GestureHandler {
    boolean onTouchEvent(MotionEvent event);
}
