/*
 * Gesture callbacks whose behaviour depends on mode and the target type it implies. Mode 0 lets a
 * BaseClockActivity close on a horizontal fling, and mode 1 lets a ServiceTopmost open the app's
 * launch activity on a long press. Any other mode, such as the 3 used by ClockWallpaperEngine,
 * ignores every gesture.
 */
package app.clock;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.zallenia.modernclockforandroid_7.ServiceTopmost;

public final class GestureActionListener
    implements GestureDetector.OnGestureListener
{

    public final int mode;
    public final Object target;

    public
    GestureActionListener( final int mode, final Object target )
    {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean
    onDown( final MotionEvent mEvent )
    {
        return false;
    }

    @Override
    public final boolean
    onFling( final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY )
    {
        switch( mode )
        {
        case 0:
            final BaseClockActivity act = (BaseClockActivity)target;
            // A fling closes the activity only while the keep-screen-on setting is active.
            if( act.keepScreenOn )
            {
                View rootView = act.getWindow().getDecorView().getRootView();
                float width = 0;
                if( rootView != null )
                    width = rootView.getWidth();
                float deltaX = Math.abs( e1.getX() - e2.getX() );
                float deltaY = Math.abs( e1.getY() - e2.getY() );
                // The fling must be more horizontal than vertical and longer than a quarter of the
                // window width; at 1080 px wide, deltaX 300 and deltaY 100 pass, since 300 > 270.
                // If no root view is found, width stays 0 and any mostly horizontal fling closes
                // the activity.
                if( deltaX > deltaY && deltaX > 0.25F * width )
                    act.finish();
            }
            break;
        }
        return false;
    }

    @Override
    public final void
    onLongPress( final MotionEvent mEvent )
    {
        switch( mode )
        {
        case 1:
            // show main activity here
            final Context serv = (ServiceTopmost)target;
            // Opens the launch activity of this app's own package.
            serv.startActivity(
                serv.getPackageManager().getLaunchIntentForPackage( serv.getPackageName() ));
            break;
        }
    }

    @Override
    public final boolean
    onScroll( final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY )
    {
        return false;
    }

    @Override
    public final void
    onShowPress( final MotionEvent mEvent )
    {
    }

    @Override
    public final boolean
    onSingleTapUp( final MotionEvent e )
    {
        return false;
    }
}
