/*
 * Dialog button handler that builds an opaque color from the three seek bars. It snapshots the
 * clock with updateBackground before changing the setting chosen by owner.requestCode, then
 * refreshes both color buttons and fades the snapshot out.
 */
package app.clock;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.graphics.Color;

import com.zallenia.modernclockforandroid_7.R;
import com.zallenia.modernclockforandroid_7.SetColor;

/**
 * Gathers the values from the color sliders of the color picker dialog and applies the color
 * to the clock settings, then updates the clock and background.
 */
public final class ColorDialogClickListener
    implements DialogInterface.OnClickListener
{
    public final ColorPickerFragment owner;

    public
    ColorDialogClickListener( final ColorPickerFragment owner )
    {
        this.owner = owner;
    }

    @Override
    public final void
    onClick( DialogInterface dialog, int which )
    {
        // The activity must be both a ColorPickerHost and a SetColor; after the fragment is
        // detached, getActivity returns null and nothing happens.
        ColorPickerHost holderActivity = (ColorPickerHost)owner.getActivity();
        if( holderActivity != null )
        {
            int requestCode = owner.requestCode;
            // Alpha is fixed at 255, so red 255, green 128 and blue 0 give 0xFFFF8000.
            final int color = Color
                .argb( 255,
                       owner.redSeekBar.getProgress(),
                       owner.greenSeekBar.getProgress(),
                       owner.blueSeekBar.getProgress() );
            final SetColor setColor = (SetColor)holderActivity;
            setColor.updateBackground();
            switch( requestCode )
            {
            case R.id.color_primary:
                setColor.clockView.settings.primaryColor = color;
                break;

            case R.id.color_back:
                // Arguments are evaluated left to right, so the animation starts at the old
                // backColor and the assignment stores the new color as its end value.
                Animator a = ObjectAnimator
                    .ofArgb(
                        setColor.findViewById( R.id.iv_back ),
                        "backgroundColor",
                        setColor.clockView.settings.backColor,
                        setColor.clockView.settings.backColor = color );
                a.setDuration( 750 );
                a.start();
                break;
            }
            // For any other request code no setting changes, but both buttons still refresh and
            // the fade still runs.
            setColor.setButtonColor( R.id.color_primary, setColor.clockView.settings.primaryColor );
            setColor.setButtonColor( R.id.color_back, setColor.clockView.settings.backColor );
            setColor.fadeOut();
        }
    }
}
