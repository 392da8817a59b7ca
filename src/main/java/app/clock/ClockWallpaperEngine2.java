/*
 * Live-wallpaper engine that draws the clock through a GL view rendering into this engine's
 * surface. Each surface size change allocates a frame bitmap bound to the shared canvas, a pixel
 * buffer of width*height*4 bytes and a background bitmap, then paints the background.
 * WallpaperRenderer later composites background and face into the frame bitmap, copies it into the
 * pixel buffer and uploads it as a texture. Preference changes reload faceModel. Visibility
 * changes start or stop updateTask on the handler and resume or pause the GL view. Setting
 * clockDrawer.cacheKey to -1 forces the next frame to redraw the face.
 */
package app.clock;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.zallenia.modernclockforandroid_7.WallpaperServiceGL;

import java.nio.ByteBuffer;

import helpers.ClockController;
import tasks.ClockTicker;

public final class ClockWallpaperEngine2 extends WallpaperService.Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
   /**
    * Owning service; its application context supplies settings, the background file and
    * preferences.
    */
   public final WallpaperServiceGL host;
   public final Handler handler = new Handler();
   public WallpaperGLView glView;
   public final ClockFaceModel faceModel = new ClockFaceModel();
   public final ClockDrawer clockDrawer = new ClockDrawer();
   /**
    * Target of canvas and source of each uploaded frame; it is null before the first size change
    * and after an allocation failure, which the renderer checks.
    */
   public Bitmap frameBitmap;
   public Bitmap backgroundBitmap;
   /**
    * Holds one frame's pixels at 4 bytes each, the staging copy that the renderer uploads to GL.
    */
   public ByteBuffer pixelBuffer;
   public final Canvas canvas = new Canvas();
   public GestureDetector gestureDetector;
   /**
    * Ticker posted on handler while the wallpaper is visible and removed when it is hidden or
    * destroyed.
    */
   public final ClockTicker updateTask;

   public ClockWallpaperEngine2(WallpaperServiceGL host) {
      // Qualified super call that binds this inner Engine to the enclosing WallpaperService
      // instance.
      host.super();
      this.updateTask = new ClockTicker(14, this);
      this.host = host;
   }

   /**
    * Does nothing while backgroundBitmap is null. Otherwise it first erases the bitmap to
    * faceModel.backColor combined with a fixed mask, so the colour shows when there is no image
    * file or the image fails to load.
    */
   public final synchronized void drawBackground() {
      if(this.backgroundBitmap != null) {
         this.backgroundBitmap.eraseColor(this.faceModel.backColor | -16777216);
         if(ClockController.getBackgroundFile(this.host.getApplicationContext()).exists()) {
            Bitmap background = ClockController.loadBitmap(this.host.getApplicationContext(), null);
            if(background != null) {
               int viewW = this.backgroundBitmap.getWidth();
               int viewH = this.backgroundBitmap.getHeight();
               Canvas cacheCanvas = new Canvas(this.backgroundBitmap);
               Paint paint = new Paint(1);
               // Image pixels per surface pixel on each axis. For a 2000x1000 image on a 500x1000
               // surface, scaleW = 4 and scaleH = 1.
               float scaleW = background.getWidth() * 1.0F / (float)viewW;
               float scaleH = background.getHeight() * 1.0F / (float)viewH;
               // Centre-crop the image to the surface's aspect ratio.
               Rect cropRect = new Rect();
               // The image is relatively wider, so it keeps its full height and crops the sides.
               // In the example, scaledW = round(500*1) = 500, left = (2000-500)/2 = 750 and right
               // = 1250, giving a 500x1000 crop that matches the surface.
               if(scaleW > scaleH) {
                  cropRect.bottom = background.getHeight();
                  int scaledW = Math.round((float)viewW * scaleH);
                  cropRect.left = (background.getWidth() - scaledW) / 2;
                  cropRect.right = cropRect.left + scaledW;
               } else {
                  cropRect.right = background.getWidth();
                  int scaledH = Math.round((float)viewH * scaleW);
                  cropRect.top = (background.getHeight() - scaledH) / 2;
                  cropRect.bottom = cropRect.top + scaledH;
               }

               // Clamps the crop so rounding in scaledW or scaledH cannot push an edge outside the
               // image.
               cropRect.left = Math.max(cropRect.left, 0);
               cropRect.top = Math.max(cropRect.top, 0);
               cropRect.right = Math.min(cropRect.right, background.getWidth());
               cropRect.bottom = Math.min(cropRect.bottom, background.getHeight());
               cacheCanvas.drawBitmap(background, cropRect, new RectF(0.0F, 0.0F, (float)viewW, (float)viewH), paint);
               // Only backgroundBitmap keeps the result, so the loaded image is released at once.
               background.recycle();

            }
         }
      }

   }

   public final void onCreate(SurfaceHolder surfaceHolder) {
      super.onCreate(surfaceHolder);
      this.setTouchEventsEnabled(true);
      this.glView = new WallpaperGLView(this, this.host.getApplicationContext());
      this.glView.setRenderer(new WallpaperRenderer(this));
      // setRenderMode relies on the render thread that setRenderer starts, so these two calls must
      // stay in this order.
      this.glView.setRenderMode(0);
      this.glView.setDebugFlags(1);
      this.faceModel.loadSettings(this.host.getApplicationContext(), true);
      // Registered after the settings load above and unregistered in onDestroy.
      PreferenceManager.getDefaultSharedPreferences(this.host.getApplicationContext()).registerOnSharedPreferenceChangeListener(this);
      this.gestureDetector = new GestureDetector(this.host.getApplicationContext(), new GestureActionListener(2, this));
      this.gestureDetector.setOnDoubleTapListener(new DoubleTapListener(2, this));
   }

   public final void onDestroy() {
      PreferenceManager.getDefaultSharedPreferences(this.host.getApplicationContext()).unregisterOnSharedPreferenceChangeListener(this);
      // Stops the ticker before detaching the GL view, so no tick is left queued against a view
      // whose render thread is ending.
      this.handler.removeCallbacks(this.updateTask);
      // onDetachedFromWindow lets GLSurfaceView shut down its render thread, because this view is
      // never attached to a window.
      this.glView.detach();
      super.onDestroy();
   }

   public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
      Context appContext;
      this.faceModel.loadSettings((appContext = this.host.getApplicationContext()), true);
      // Every change reloads the whole faceModel, but only these two keys touch the background, so
      // the costly crop-and-scale runs only for them.
      if(key.equals("image_update") || key.equals("color_back")) {
         this.drawBackground();
      }

      this.clockDrawer.cacheKey = -1;
   }

   public final void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
      super.onSurfaceChanged(holder, format, width, height);
      // Releases the previous size's bitmaps before allocating new ones, so two frames' worth of
      // pixels are not held at once.
      if(this.frameBitmap != null) {
         this.frameBitmap.recycle();
         this.frameBitmap = null;
      }

      if(this.backgroundBitmap != null) {
         this.backgroundBitmap.recycle();
         this.backgroundBitmap = null;
      }

      try {
         this.frameBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
         this.canvas.setBitmap(this.frameBitmap);
         this.clockDrawer.resizeBuffers(width, height);
         // Dropping the old buffer first makes it collectable before the new allocation. A
         // 1080x1920 surface needs 8,294,400 bytes.
         this.pixelBuffer = null;
         this.pixelBuffer = ByteBuffer.allocate(width * height * 4);
         this.backgroundBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
         this.drawBackground();
      } catch (OutOfMemoryError ignored) {
         if(this.frameBitmap != null) {
            this.frameBitmap.recycle();
            this.frameBitmap = null;
         }

         if(this.backgroundBitmap != null) {
            this.backgroundBitmap.recycle();
            this.backgroundBitmap = null;
         }
      }

   }

   public final void onSurfaceRedrawNeeded(SurfaceHolder holder) {
      super.onSurfaceRedrawNeeded(holder);
      // Asks the GL view for a frame now rather than waiting for the next tick.
      this.glView.requestRender();
   }

   public final void onTouchEvent(MotionEvent event) {
      super.onTouchEvent(event);
      // The detector also feeds the double-tap listener set in onCreate.
      this.gestureDetector.onTouchEvent(event);
   }

   public final void onVisibilityChanged(boolean visible) {
      super.onVisibilityChanged(visible);
      if(visible) {
         // Forces a full face redraw on becoming visible, since the time may have moved on while
         // the wallpaper was hidden.
         this.clockDrawer.cacheKey = -1;
         this.glView.onResume();
         this.handler.post(this.updateTask);
      } else {
         this.glView.onPause();
         this.handler.removeCallbacks(this.updateTask);
      }

   }
}
