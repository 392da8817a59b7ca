package app.clock;

import android.view.View;

/**
 * Applies the value stored in the clicked view's tag to the color picker.
 */
public final class ModeClickListener
    implements View.OnClickListener
{
    public final ColorPickerFragment owner;

    public
    ModeClickListener( final ColorPickerFragment owner )
    {
        this.owner = owner;
    }

    @Override
    public void onClick( final View v )
    {
        // The tag must be an Integer. A null or non-Integer tag throws when cast or unboxed.
        final int color = (Integer)v.getTag();
        owner.animateToColor( color );
        owner.updateGradient( color );
    }
}
