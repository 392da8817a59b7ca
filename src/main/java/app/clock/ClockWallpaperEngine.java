/*
 * Live-wallpaper engine that runs the clock refresh task while the wallpaper is visible and keeps
 * its settings in step with the default shared preferences. Settings load in onCreate and reload
 * on every preference change; each change also sets state.cacheKey to -1, and the image or
 * background-color keys raise needsRedraw. Surface size is tracked from the surface callbacks.
 * updateTask is posted when a redraw is requested or the wallpaper becomes visible, and removed
 * when it is hidden. drawWallpaper builds cachedBitmap, a center-cropped copy of the background
 * image at displaySize.
 */
package app.clock;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.zallenia.modernclockforandroid_7.WallpaperServiceMy;

import java.io.File;

import helpers.ClockController;
import tasks.ClockTicker;

public final class ClockWallpaperEngine extends WallpaperService.Engine
    implements SharedPreferences.OnSharedPreferenceChangeListener
{

    public static final int DEFAULT_MODE = 0;

    public final WallpaperServiceMy service;
    public final Handler handler = new Handler();
    public final Point displaySize = new Point();
    public final Point surfaceSize = new Point();
    public final ClockFaceModel settings = new ClockFaceModel();
    public final ClockDrawer state = new ClockDrawer();
    /**
     * Set by onSharedPreferenceChanged only for the image or background color keys.
     */
    public boolean needsRedraw;
    /**
     * Display-sized crop of the background image, owned by this engine; drawWallpaper reuses it
     * when the size matches and recycles it otherwise.
     */
    public Bitmap cachedBitmap;
    public final ClockTicker updateTask =
        new ClockTicker( 15, this );

    public android.view.GestureDetector gestureDetector;

    public
    ClockWallpaperEngine( WallpaperServiceMy serv )
    {
        // WallpaperService.Engine is an inner class, so its constructor needs the enclosing
        // service instance, supplied through this qualified super call.
        serv.super();
        service = serv;
    }

    @Override
    public final void
    onCreate( SurfaceHolder surfaceHolder )
    {
        super.onCreate( surfaceHolder );
        // Without this, onTouchEvent is not called and the gesture detector receives no events.
        setTouchEventsEnabled( true );
        Context ctx = service;

        settings.loadSettings( ctx.getApplicationContext(), true );
        // Unregistered in onDestroy so the listener does not outlive the engine.
        PreferenceManager
            .getDefaultSharedPreferences(ctx.getApplicationContext()).registerOnSharedPreferenceChangeListener( this );

        // Mode 3 matches no case in GestureActionListener, so flings and long presses do nothing;
        // DoubleTapListener's default branch treats the target as this engine.
        gestureDetector = new android.view.GestureDetector( ctx.getApplicationContext(),
            new GestureActionListener( 3, this ));
        gestureDetector.setOnDoubleTapListener(new DoubleTapListener( 3, this ));
    }

    @Override
    public final void
    onDestroy()
    {
        super.onDestroy();
        PreferenceManager.getDefaultSharedPreferences(service.getApplicationContext()).unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void
    onSurfaceChanged( SurfaceHolder holder, int format, int width, int height )
    {
        super.onSurfaceChanged( holder, format, width, height );

        surfaceSize.x = width;
        surfaceSize.y = height;
    }

    @Override
    public final void
    onSurfaceDestroyed( SurfaceHolder holder )
    {
        // Zeroed before super so the stored size no longer describes a surface that is going away.
        surfaceSize.x = surfaceSize.y = 0;
        super.onSurfaceDestroyed( holder );
    }

    @Override
    public final void
    onSurfaceRedrawNeeded( SurfaceHolder holder )
    {
        super.onSurfaceRedrawNeeded( holder );
        handler.post( updateTask );
    }

    @Override
    public final void
    onTouchEvent(MotionEvent event)
    {
        super.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
    }

    @Override
    public final void
    onVisibilityChanged( boolean visible )
    {
        Handler h = handler;
        ClockTicker t = updateTask;
        // Showing posts the ticker; hiding removes any pending post so no refresh runs while the
        // wallpaper is hidden.
        if( visible )
            h.post( t );
        else
            h.removeCallbacks( t );
    }

    @Override
    public final void
    onSharedPreferenceChanged( SharedPreferences p, String key )
    {
        // Any key reloads every setting; only the two keys below also mark the image for
        // redrawing.
        settings.loadSettings( service.getApplicationContext(), true );
        if( key.equals( "image_update" ) || key.equals( "color_back" ))
            needsRedraw = true;
        // Set to -1 on every change, whatever the key.
        state.cacheKey = -1;
    }

    /**
     * Scales the background image to the display size, cropping it to keep its aspect ratio.
     */
    public final void
    drawWallpaper()
    {
        Context ctx = service;
        File f = ClockController.getBackgroundFile( ctx.getApplicationContext() );
        // A missing file or an unset display size releases the cache and leaves cachedBitmap null.
        if( !f.exists() || displaySize.x <= 0 || displaySize.y <= 0 )
        {
            if( cachedBitmap != null )
            {
                cachedBitmap.recycle();
                cachedBitmap = null;
            }
            return;
        }

        // A null result leaves cachedBitmap as it was.
        Bitmap orig = ClockController.loadBitmap( ctx.getApplicationContext(), null );
        if( orig != null )
        {
            try
            {
                if( cachedBitmap != null )
                {
                    // Reused only when its size equals displaySize exactly; a bitmap of any other
                    // size is recycled and re-created.
                    if( cachedBitmap.getWidth() != displaySize.x || cachedBitmap.getHeight() != displaySize.y )
                    {
                        cachedBitmap.recycle();
                        cachedBitmap = null;
                    }
                }
                if( cachedBitmap == null )
                    cachedBitmap = Bitmap.createBitmap( displaySize.x, displaySize.y, Bitmap.Config.ARGB_8888 );

                Canvas canv = new Canvas( cachedBitmap );
                Paint paint = new Paint( Paint.ANTI_ALIAS_FLAG );
                // dy is source width per display pixel and ry is source height per display pixel;
                // the smaller ratio decides which axis keeps its full length.
                float dy = 1.0F * orig.getWidth() / displaySize.x;
                float ry = 1.0F * orig.getHeight() / displaySize.y;
                Rect rs = new Rect();
                // Example: a 2000 x 1000 image on a 1080 x 1920 display gives dy ≈ 1.852 and ry ≈
                // 0.521, so the full height is kept, w = round(1080 * 0.521) = 563, and rs spans x
                // from 718 to 1281.
                if( dy > ry ) {
                    rs.top = 0;
                    rs.bottom = orig.getHeight();
                    final int w = Math.round( displaySize.x * ry );
                    rs.left = ( orig.getWidth() - w ) / 2;
                    rs.right = rs.left + w;
                } else {
                    rs.left = 0;
                    rs.right = orig.getWidth();
                    final int h = Math.round( displaySize.y * dy );
                    rs.top = ( orig.getHeight() - h ) / 2;
                    rs.bottom = rs.top + h;
                }
                // Clamping keeps the source rectangle inside the image after rounding.
                rs.left = Math.max( rs.left, 0 );
                rs.top = Math.max( rs.top, 0 );
                rs.right = Math.min( rs.right, orig.getWidth() );
                rs.bottom = Math.min( rs.bottom, orig.getHeight() );
                // Scales the cropped region to fill the whole display rectangle, with
                // anti-aliasing.
                canv.drawBitmap( orig, rs, new RectF( 0, 0, displaySize.x, displaySize.y ), paint );
                orig.recycle();
            }
            catch( OutOfMemoryError e )
            {
                // On running out of memory, the cache is dropped entirely rather than kept partly
                // drawn.
                if( cachedBitmap != null )
                {
                    cachedBitmap.recycle();
                    cachedBitmap = null;
                }
            }
        }
    }
}
