/*
 * Handles each touch by first passing the view and event to an optional callback, then to an
 * optional gesture handler. Only the handler's result decides whether the event counts as
 * consumed. With no handler it returns false, even if a callback ran.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import app.functions.TwoArgFunction;
import app.gesture.GestureHandler;
import app.lang.Checks;
import app.view.TouchCallback;

public final class DivTouchListener implements View.OnTouchListener {
    public final GestureHandler gestureListener;
    public final TwoArgFunction onTouchCallback;

    public DivTouchListener(TouchCallback touchCallback, GestureHandler gestureHandler) {
        this.onTouchCallback = touchCallback;
        this.gestureListener = gestureHandler;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        TwoArgFunction callback = this.onTouchCallback;
        if (callback != null) {
            // v and event go to Checks.checkValue only when a callback exists; with no callback
            // they are never checked.
            Checks.checkValue(v, "v");
            Checks.checkValue(event, "event");
            // The callback's return value is discarded, so it cannot consume the event.
            callback.invoke(v, event);
        }
        GestureHandler handler = this.gestureListener;
        if (handler != null) {
            return handler.onTouchEvent(event);
        }
        return false;
    }
}
