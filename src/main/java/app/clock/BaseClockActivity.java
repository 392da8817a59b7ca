/*
 * Base class for clock screens that host a ViewClock (R.id.clock) and an optional overlay
 * ImageView (R.id.anim). A settings change is shown as a cross-fade in three steps:
 * updateBackground draws the current clock into a bitmap behind the overlay, the caller changes
 * clockView.settings, then fadeOut fades the overlay away over the redrawn clock. onStart posts
 * refreshTask on the shared handler and onStop removes it. Settings survive recreation by
 * reflection: onSaveInstanceState writes each non-static boolean, int, float and String field of
 * ClockFaceModel under its field name, and onCreate reads them back.
 */
package app.clock;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.zallenia.modernclockforandroid_7.R;
import com.zallenia.modernclockforandroid_7.ViewClock;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import helpers.ClockController;
import tasks.ClockTicker;

public abstract class BaseClockActivity extends Activity
{
    /**
     * Handler on this activity's thread; refreshTask is posted on it in onStart and removed in
     * onStop.
     */
    public final Handler handler = new Handler();
    public final ClockTicker refreshTask =
        new ClockTicker( 12, this );
    /**
     * Built in onCreate with mode 0, so its listeners cast the target back to BaseClockActivity.
     */
    public android.view.GestureDetector gestureDetector;
    public ViewClock clockView;
    /**
     * May be null when the layout has no R.id.anim; updateBackground and fadeOut then skip their
     * overlay work.
     */
    public ImageView animView;
    /**
     * Owned by this activity and recycled before each replacement, so only the latest snapshot is
     * held in memory.
     */
    public Bitmap backgroundBitmap;
    /**
     * Copy of settings.keepScreenOn made by applyScreenFlags; GestureActionListener reads it to
     * decide whether a fling may close the activity.
     */
    public boolean keepScreenOn;

    /**
     * Draws the current clock view into a bitmap and sets it as the background of the animation view.
     */
    public final void
    updateBackground()
    {
        if( animView != null )
        {
            if( backgroundBitmap != null )
            {
                // Recycled before the new snapshot is made; when the clock has no size yet, for
                // example before layout, the field stays null afterwards.
                backgroundBitmap.recycle();
                backgroundBitmap = null;
            }
            if( clockView.getWidth() > 0 && clockView.getHeight() > 0 )
            {
                // ARGB_8888 takes 4 bytes per pixel, so a 1080 x 1080 clock needs 4,665,600 bytes.
                backgroundBitmap = Bitmap.createBitmap(
                    clockView.getWidth(), clockView.getHeight(), Bitmap.Config.ARGB_8888 );
                clockView.draw( new Canvas( backgroundBitmap ));
                animView.setBackgroundDrawable( new BitmapDrawable( getResources(), backgroundBitmap ));
            }
        }
    }

    /***
     * Add or remove FLAG_KEEP_SCREEN_ON window flag for activity.
     */
    public final void
    applyScreenFlags()
    {
        keepScreenOn = clockView.settings.keepScreenOn;
        if( keepScreenOn )
            getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
        else
            getWindow().clearFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
    }

    /**
     * Start animation that call gradually making invisible view with background on top of main view
     * ( view with clock ).
     */
    public final void
    fadeOut()
    {
        // Sets the face's cacheKey to -1 before invalidating, the same step onStart takes.
        clockView.face.cacheKey = -1;
        clockView.invalidate();
        if( animView != null )
        {
            // Opacity falls linearly from 1 to 0 over 750 ms; the listener makes the overlay
            // visible at the start and invisible at the end.
            AlphaAnimation aa = new AlphaAnimation( 1F, 0F );
            aa.setInterpolator( new LinearInterpolator());
            aa.setDuration( 750 );
            aa.setAnimationListener( new VisibilityAnimationListener( this ));
            animView.startAnimation( aa );
        }
    }

    /**
     * Shows the background color and, if the background image file exists, that image in the background view.
     */
    public final void
    loadBackgroundImage()
    {
        ImageView iv = findViewById( R.id.iv_back );
        if( iv != null )
        {
            iv.setImageURI( Uri.parse( "" ));
            // The background color is always applied; the image is set only when the background
            // file exists.
            iv.setBackgroundColor( clockView.settings.backColor );
            File f = ClockController.getBackgroundFile( this );
            if( f.exists() )
            {
                iv.setImageURI( Uri.fromFile( f ));
                iv.invalidate();
            }
        }
    }

    @Override
    public void
    onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        // assign clockView
        clockView = findViewById( R.id.clock );

        // Settings are restored only when this activity is not the root of its task and a saved
        // bundle is present.
        if( !isTaskRoot() )
        {
            ClockFaceModel settings = clockView.settings;
            if( savedInstanceState != null )
            {
                // restore every non-static settings field from the bundle by its name
                try
                {
                    for( Field field : ClockFaceModel.class.getDeclaredFields() )
                    {
                        if( !Modifier.isStatic( field.getModifiers() ))
                        {
                            String name = field.getName();
                            // Fields of any other type are skipped; a key missing from the bundle
                            // yields false, 0, 0f or null.
                            if( field.getType() == boolean.class )
                                field.setBoolean( settings, savedInstanceState.getBoolean( name ));
                            else if( field.getType() == int.class )
                                field.setInt( settings, savedInstanceState.getInt( name ));
                            else if( field.getType() == float.class )
                                field.setFloat( settings, savedInstanceState.getFloat( name ));
                            else if( field.getType() == String.class )
                                field.set( settings, savedInstanceState.getString( name ));
                        }
                    }
                }
                catch( IllegalAccessException e )
                {
                    // An IllegalAccessException ends the loop at that field, so later fields keep
                    // their current values.
                    e.printStackTrace();
                }
            }
        }

        animView = findViewById( R.id.anim );
        loadBackgroundImage();
        // Runs after the restore, so the screen flag follows the restored keepScreenOn value.
        applyScreenFlags();

        // Mode 0 sends flings and double taps to this activity's handling in both listeners.
        gestureDetector = new android.view.GestureDetector( this, new GestureActionListener( 0, this ));
        gestureDetector.setOnDoubleTapListener(new DoubleTapListener( 0, this ));
    }

    @Override
    public final void
    onSaveInstanceState( Bundle outState )
    {
        super.onSaveInstanceState( outState );
        // Must stay paired with the reads in onCreate: field.get boxes each value, and the cast
        // picks the Bundle put that matches the type read back there.
        ClockFaceModel settings = clockView.settings;
        // store every non-static settings field in the bundle under its name
        try
        {
            for( Field field : ClockFaceModel.class.getDeclaredFields() )
            {
                if( !Modifier.isStatic( field.getModifiers() ))
                {
                    String name = field.getName();
                    if( field.getType() == boolean.class )
                        outState.putBoolean( name, (Boolean) field.get( settings ));
                    else if( field.getType() == int.class )
                        outState.putInt( name, (Integer) field.get( settings ));
                    else if( field.getType() == float.class )
                        outState.putFloat( name, (Float) field.get( settings ));
                    else if( field.getType() == String.class )
                        outState.putString( name, (String) field.get( settings ));
                }
            }
        }
        catch( IllegalAccessException e )
        {
            // As in onCreate, an access failure stops saving at that field.
            e.printStackTrace();
        }
    }

    @Override
    public final void
    onStart()
    {
        super.onStart();
        clockView.face.cacheKey = -1;
        // Posting at start makes the clock refresh as soon as the activity becomes visible.
        handler.post( refreshTask );
    }

    @Override
    public final void
    onStop()
    {
        super.onStop();
        // Removing pending posts stops the ticker from running on this handler after the activity
        // stops.
        handler.removeCallbacks( refreshTask );
    }

    @Override
    public final boolean
    onTouchEvent( MotionEvent event )
    {
        // The detector's result is ignored; the return value always comes from Activity's own
        // handling.
        gestureDetector.onTouchEvent( event );
        return super.onTouchEvent( event );
    }
}
