/*
 * Drives a seek bar from a value animator by copying each animated value into its progress.
 */
package app.clock;

import android.animation.ValueAnimator;
import android.widget.ProgressBar;
import android.widget.SeekBar;

/**
 * Sets the animated value as the progress of the bar.
 */
public final class ProgressAnimationListener
    implements ValueAnimator.AnimatorUpdateListener
{
    public final ProgressBar progressBar;

    public
    ProgressAnimationListener( final SeekBar bar )
    {
        progressBar = bar;
    }

    @Override
    public final void
    onAnimationUpdate( ValueAnimator animation )
    {
        // The animator must produce Integer values, as ValueAnimator.ofInt does; any other value
        // type throws ClassCastException.
        int newValue = (Integer)animation.getAnimatedValue();
        progressBar.setProgress( newValue );
    }
}
