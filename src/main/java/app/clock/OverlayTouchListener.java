/*
 * Lets the user drag the floating clock of ServiceTopmost. A press records the finger's offset
 * from the window origin. Each move then places the window at the finger position minus that
 * offset, clamps it and sends the new layout to the window manager.
 */
package app.clock;

import android.view.MotionEvent;
import android.view.View;

import com.zallenia.modernclockforandroid_7.ServiceTopmost;

/**
 * Kind 1: touches on the overlay clock. A drag moves the window and keeps it on screen; every event
 * also goes to the service's gesture detector.
 */
public final class OverlayTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public OverlayTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ServiceTopmost service = (ServiceTopmost) target;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The offset keeps the grabbed point under the finger during the drag; for
                // example, raw x 300 with window x 100 gives 200.
                service.dragStartX = (int) event.getRawX() - service.layoutParams.x;
                service.dragStartY = (int) event.getRawY() - service.layoutParams.y;
                break;
            case MotionEvent.ACTION_MOVE:
                service.layoutParams.x = (int) event.getRawX() - service.dragStartX;
                service.layoutParams.y = (int) event.getRawY() - service.dragStartY;
                service.clampToScreen();
                service.windowManager.updateViewLayout(service.clockView, service.layoutParams);
                break;
        }
        service.gestureDetector.onTouchEvent(event);
        // Returning true keeps later events of the gesture coming to this listener.
        return true;
    }
}
