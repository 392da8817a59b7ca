/*
 * Saves the SeekBar position as the topmost_size preference, offset by 48, on every progress
 * change.
 */
package app.clock;

import android.preference.PreferenceManager;
import android.widget.SeekBar;

import com.zallenia.modernclockforandroid_7.SetTopmost;

public final class TopmostSizeListener implements SeekBar.OnSeekBarChangeListener {
   public final SetTopmost activity;

   public TopmostSizeListener(SetTopmost activity) {
      this.activity = activity;
   }

   public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      // fromUser is ignored, so programmatic changes save too. Progress 0 stores 48 and progress
      // 100 stores 148. apply() writes in the background without blocking the UI thread.
      PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putInt("topmost_size", progress + 48).apply();
   }

   public final void onStartTrackingTouch(SeekBar seekBar) {
   }

   public final void onStopTrackingTouch(SeekBar seekBar) {
   }
}
