/*
 * Passes double taps from a GestureDetector to the speech helper. Each target keeps ttsDoubleTap
 * in a different place: clockView.settings for the activity and the service, faceModel for
 * ClockWallpaperEngine2, and settings for ClockWallpaperEngine. BaseClockActivity registers it
 * with mode 0 and ClockWallpaperEngine with mode 3.
 */
package app.clock;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.zallenia.modernclockforandroid_7.ServiceTopmost;

import speech.TimeSpeaker;

/**
 * Speaks the time on double tap when ttsDoubleTap is on. Mode picks the target type: 0 is
 * BaseClockActivity, 1 is ServiceTopmost, 2 is ClockWallpaperEngine2, and any other value is
 * ClockWallpaperEngine. A target of the wrong type throws ClassCastException.
 */
public final class DoubleTapListener
    implements GestureDetector.OnDoubleTapListener
{

    public final int mode;
    public final Object target;

    public
    DoubleTapListener( final int mode, final Object target )
    {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean
    onDoubleTap( final MotionEvent event )
    {
        switch( mode )
        {
        case 0:
            final BaseClockActivity act = (BaseClockActivity)target;
            if( act.clockView.settings.ttsDoubleTap )
                TimeSpeaker.speakTime( act.getApplicationContext() );
            break;

        case 1:
            final ServiceTopmost serv = (ServiceTopmost)target;
            if( serv.clockView.settings.ttsDoubleTap )
                TimeSpeaker.speakTime( serv.getApplicationContext() );
            break;

        case 2:
            final ClockWallpaperEngine2 engine = (ClockWallpaperEngine2)target;
            if( engine.faceModel.ttsDoubleTap )
                TimeSpeaker.speakTime( engine.host.getApplicationContext() );
            break;

        default:
            final ClockWallpaperEngine cwe = (ClockWallpaperEngine)target;
            if( cwe.settings.ttsDoubleTap )
                TimeSpeaker.speakTime( cwe.service.getApplicationContext() );
            break;
        }
        // Returning false leaves the event unconsumed whether or not the time was spoken.
        return false;
    }

    @Override
    public final boolean
    onDoubleTapEvent( final MotionEvent event )
    {
        // Taps within the double-tap gesture and confirmed single taps are ignored.
        return false;
    }

    @Override
    public final boolean
    onSingleTapConfirmed( final MotionEvent event )
    {
        return false;
    }
}
