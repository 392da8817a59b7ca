package app.clock;

import android.view.View;

/**
 * Listens for clicks on a color button and applies the color value saved in that button's tag.
 */
public final class TagSelectListener
    implements View.OnClickListener
{
    public final ColorPickerFragment owner;

    public
    TagSelectListener( final ColorPickerFragment owner )
    {
        this.owner = owner;
    }

    @Override
    public void
    onClick( View v )
    {
        // The tag must be an Integer. A null or other tag throws here.
        owner.animateToColor( (Integer)v.getTag() );
    }
}
