/*
 * Handles switch changes on several settings screens, where actionType chooses both the activity
 * type and the setting: 0 sets the second hand, 1 the black dial, 2 speaking the time on double
 * tap, and any other value turns the overlay clock on or off. Cases 0 and 1 snapshot the clock
 * with updateBackground, change the setting, then call fadeOut so the change cross-fades.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.CompoundButton;

import com.zallenia.modernclockforandroid_7.ActivityWidgetConfig;
import com.zallenia.modernclockforandroid_7.R;
import com.zallenia.modernclockforandroid_7.ServiceTopmost;
import com.zallenia.modernclockforandroid_7.SetColor;
import com.zallenia.modernclockforandroid_7.SetTimeToSpeech;
import com.zallenia.modernclockforandroid_7.SetTopmost;

public final class SwitchCheckListener
    implements CompoundButton.OnCheckedChangeListener
{

    public final int actionType;
    public final Activity activity;

    public
    SwitchCheckListener( final Activity act, final int i )
    {
        actionType = i;
        activity = act;
    }

    @Override
    public final void
    onCheckedChanged( CompoundButton buttonView, boolean isChecked )
    {
        switch( actionType )
        {
        case 0:
            final ActivityWidgetConfig awc = (ActivityWidgetConfig)activity;
            awc.updateBackground();
            awc.clockView.settings.showSecondHand = isChecked;
            awc.fadeOut();
            break;

        case 1:
            final SetColor sc = (SetColor)activity;
            sc.updateBackground();
            sc.clockView.settings.blackDial = isChecked;
            sc.fadeOut();
            break;

        case 2:
            final SetTimeToSpeech sts = (SetTimeToSpeech)activity;
            sts.clockView.settings.ttsDoubleTap = isChecked;
            break;

        default:
            // From API 23 the overlay needs the draw-over-apps permission; without it, the
            // settings screen for this package opens and the switch is reset.
            if( isChecked && Build.VERSION.SDK_INT > 22 )
            {
                final Context ctx = (SetTopmost)activity;
                if( !Settings.canDrawOverlays( ctx ))
                {
                    ctx.startActivity( new Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse( "package:" + ctx.getPackageName() )) );
                    // Unchecking fires this listener again with isChecked false, which stores
                    // topmost_on as false and runs startOrStop.
                    buttonView.setChecked( false );
                    return;
                }
            }
            final SetTopmost st = (SetTopmost)activity;
            // The preference is written before startOrStop runs.
            PreferenceManager.getDefaultSharedPreferences( st )
                .edit()
                .putBoolean( "topmost_on", isChecked )
                .apply();
            ServiceTopmost.startOrStop( st );
            // The enabled state follows enableSwitch rather than isChecked.
            st.sizeSeekBar.setEnabled( st.enableSwitch.isChecked() );
            st.findViewById( R.id.tv_size ).setEnabled( st.enableSwitch.isChecked() );
            break;
        }
    }
}
