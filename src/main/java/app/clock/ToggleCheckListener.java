/*
 * Checkbox handler for SetShow that writes the checked state into one boolean of the clock view's
 * settings, chosen by kind.
 */
package app.clock;

import android.widget.CompoundButton;

import com.zallenia.modernclockforandroid_7.SetShow;

public final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
   public final int kind;
   public final SetShow activity;

   public ToggleCheckListener(SetShow activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   /**
    * Kind 0 sets showDigitalClock and any other kind sets showSecondHand. Each write stays between
    * updateBackground and fadeOut.
    */
   public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      switch(this.kind) {
         case 0:
            // Both cases run the same three steps and differ only in the field written. A new kind
            // needs its own case with the same updateBackground-then-fadeOut bracketing.
            this.activity.updateBackground();
            this.activity.clockView.settings.showDigitalClock = isChecked;
            this.activity.fadeOut();
            return;
         default:
            this.activity.updateBackground();
            this.activity.clockView.settings.showSecondHand = isChecked;
            this.activity.fadeOut();
      }
   }
}
