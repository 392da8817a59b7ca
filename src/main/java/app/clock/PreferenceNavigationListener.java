/*
 * Click handler shared by several preferences in PreferenceActivityMy, where kind picks which
 * settings screen to start: 0 SetAlignSize, 1 SetColor, 2 SetShow, 3 SetTimeToSpeech, 4 SetImage,
 * and any other value SetTopmost.
 */
package app.clock;

import android.content.Intent;
import android.preference.Preference;

import com.zallenia.modernclockforandroid_7.PreferenceActivityMy;
import com.zallenia.modernclockforandroid_7.SetAlignSize;
import com.zallenia.modernclockforandroid_7.SetColor;
import com.zallenia.modernclockforandroid_7.SetImage;
import com.zallenia.modernclockforandroid_7.SetShow;
import com.zallenia.modernclockforandroid_7.SetTimeToSpeech;
import com.zallenia.modernclockforandroid_7.SetTopmost;

public final class PreferenceNavigationListener implements Preference.OnPreferenceClickListener {
   public final int kind;
   public final PreferenceActivityMy activity;

   public PreferenceNavigationListener(PreferenceActivityMy activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   /**
    * The Intent only names the target class with the application context. startActivity runs on
    * the activity itself, so the new screen joins its task. Every branch returns false, so the
    * click is reported as not handled.
    */
   public final boolean onPreferenceClick(Preference preference) {
      switch(this.kind) {
         case 0:
            this.activity.startActivity(new Intent(this.activity.getApplicationContext(), SetAlignSize.class));
            return false;
         case 1:
            this.activity.startActivity(new Intent(this.activity.getApplicationContext(), SetColor.class));
            return false;
         case 2:
            this.activity.startActivity(new Intent(this.activity.getApplicationContext(), SetShow.class));
            return false;
         case 3:
            this.activity.startActivity(new Intent(this.activity.getApplicationContext(), SetTimeToSpeech.class));
            return false;
         case 4:
            this.activity.startActivity(new Intent(this.activity.getApplicationContext(), SetImage.class));
            return false;
         // Catches every kind outside 0 to 4, negatives included, so a mistyped kind still opens
         // SetTopmost rather than doing nothing.
         default:
            this.activity.startActivity(new Intent(this.activity.getApplicationContext(), SetTopmost.class));
            return false;
      }
   }
}
