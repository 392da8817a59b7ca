/*
 * Shows the overlay view of a BaseClockActivity when a fade starts and hides it when the fade
 * ends, so the snapshot covers the clock only while fadeOut runs.
 */
package app.clock;

import android.view.View;
import android.view.animation.Animation;

public final class VisibilityAnimationListener
    implements Animation.AnimationListener
{

    public final BaseClockActivity activity;

    public
    VisibilityAnimationListener( final BaseClockActivity act )
    {
        activity = act;
    }

    @Override
    public final void
    onAnimationEnd( Animation arg0 )
    {
        // INVISIBLE keeps the view's layout space.
        activity.animView.setVisibility( View.INVISIBLE );
    }

    @Override
    public final void
    onAnimationRepeat( Animation arg0 )
    {
    }

    @Override
    public final void
    onAnimationStart( Animation arg0 )
    {
        activity.animView.setVisibility( View.VISIBLE );
    }
}
