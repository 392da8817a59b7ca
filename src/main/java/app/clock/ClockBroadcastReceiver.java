/*
 * Routes broadcasts to one of two owners chosen by kind. Kind 0 hands every broadcast to
 * ClockController with the context cast to Main. Any other kind treats the context as a
 * ServiceTopmost and branches on the intent action: screen on and off start and stop its refresh
 * task, time and time-zone changes redraw the clock view, and any other action reruns the layout.
 * The context must match kind, or the cast throws ClassCastException on the first broadcast.
 */
package app.clock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.zallenia.modernclockforandroid_7.Main;
import com.zallenia.modernclockforandroid_7.ServiceTopmost;
import com.zallenia.modernclockforandroid_7.ViewClock;

import helpers.ClockController;

public final class ClockBroadcastReceiver extends BroadcastReceiver {
   /**
    * Picks the branch in onReceive: 0 requires context to be a Main, and any other value requires
    * a ServiceTopmost.
    */
   public final int kind;
   public final ContextWrapper context;

   public ClockBroadcastReceiver(ContextWrapper context, int kind) {
      this.kind = kind;
      this.context = context;
   }

   public final void onReceive(Context receiverContext, Intent intent) {
      switch(this.kind) {
         case 0:
            ClockController.handleBroadcast((Main)this.context);
            return;
         default:
            // SCREEN_ON posts refreshTask on the service's handler, and SCREEN_OFF removes any
            // pending post of it, so the two actions pair up as start and stop.
            if(intent.getAction().equals("android.intent.action.SCREEN_ON")) {
               ((ServiceTopmost)this.context).handler.post(((ServiceTopmost)this.context).refreshTask);
            } else if(intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
               ((ServiceTopmost)this.context).handler.removeCallbacks(((ServiceTopmost)this.context).refreshTask);
            } else if(!intent.getAction().equals("android.intent.action.TIME_SET") && !intent.getAction().equals("android.intent.action.TIMEZONE_CHANGED")) {
               // Any other action: re-read the screen size and lay the overlay out again.
               ServiceTopmost topmost = (ServiceTopmost)this.context;
               topmost.screenHeight = topmost.windowManager.getDefaultDisplay().getHeight();
               topmost.screenWidth = topmost.windowManager.getDefaultDisplay().getWidth();
               topmost.updateLayout();
            } else {
               ViewClock clockView = ((ServiceTopmost)this.context).clockView;
               // Setting the face's cacheKey to -1 marks its cached drawing as stale, so the
               // redraw that invalidate() schedules reflects the new time or zone.
               clockView.face.cacheKey = -1;
               clockView.invalidate();
            }
            return;
      }
   }
}
