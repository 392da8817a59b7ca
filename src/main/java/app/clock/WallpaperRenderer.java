/*
 * GL renderer for ClockWallpaperEngine2 that draws each frame in software and shows it as one
 * texture. onSurfaceCreated creates and binds a single texture, and onSurfaceChanged sizes its
 * storage to frameBitmap. onDrawFrame redraws the face when the cached key differs, composites
 * background and face into frameBitmap through the engine's canvas, copies the pixels into
 * pixelBuffer, uploads them over the texture and draws it across the surface.
 */
package app.clock;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLSurfaceView;

import java.nio.Buffer;
import java.util.Calendar;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

public final class WallpaperRenderer implements GLSurfaceView.Renderer {
   public final ClockWallpaperEngine2 engine;

   public WallpaperRenderer(ClockWallpaperEngine2 engine) {
      this.engine = engine;
   }

   public final synchronized void onDrawFrame(GL10 gl) {
      Calendar cal = Calendar.getInstance();
      int currentMinute = cal.get(12);
      // The engine sets cacheKey to -1, which never equals a Calendar field value, to force this
      // redraw. While frameBitmap is null the key is never updated, so the face redraws every
      // frame.
      if(currentMinute != this.engine.clockDrawer.cacheKey) {
         this.engine.clockDrawer.drawFace(this.engine.host.getApplicationContext(), this.engine.clockDrawer.baseBitmap, this.engine.faceModel, false);
      }

      if(this.engine.frameBitmap != null) {
         this.engine.clockDrawer.cacheKey = currentMinute;
         this.engine.clockDrawer.cachedIndex = cal.get(13);
         Bitmap faceBitmap = this.engine.clockDrawer.composeFrame(this.engine.faceModel);
         int width = this.engine.getSurfaceHolder().getSurfaceFrame().width();
         int height = this.engine.getSurfaceHolder().getSurfaceFrame().height();
         // Flip vertically to match the texture's row order.
         Matrix transform = new Matrix();
         // Mirrors about the horizontal centre line. With height 1920 the pivot is y = 960, so y =
         // 0 maps to 1920 and y = 1920 maps to 0.
         transform.postScale(1.0F, -1.0F, width / 2.0F, height / 2.0F);
         this.engine.canvas.setMatrix(transform);
         this.engine.canvas.drawBitmap(this.engine.backgroundBitmap, 0.0F, 0.0F, null);
         ClockDrawer.drawCentered(this.engine.canvas, this.engine.faceModel, faceBitmap);
         ((Buffer)this.engine.pixelBuffer).rewind();
         this.engine.frameBitmap.copyPixelsToBuffer(this.engine.pixelBuffer);
         ((Buffer)this.engine.pixelBuffer).rewind();
         // Replaces the texture contents in place with the sub-image call, reusing the storage
         // allocated in onSurfaceChanged instead of reallocating it every frame.
         gl.glTexSubImage2D('\u0de1', 0, 0, 0, width, height, '\u1908', '\u1401', this.engine.pixelBuffer);
         ((GL11Ext)gl).glDrawTexiOES(0, 0, 0, this.engine.frameBitmap.getWidth(), this.engine.frameBitmap.getHeight());
      } else {
         gl.glClearColor(255.0F, 0.0F, 0.0F, 1.0F);
         gl.glClear('\u4000');
      }

   }

   public final synchronized void onSurfaceChanged(GL10 gl, int width, int height) {
      if(this.engine.frameBitmap != null) {
         // Allocates storage without data at frameBitmap's size. Each frame then fills it through
         // glTexSubImage2D.
         gl.glTexImage2D('\u0de1', 0, '\u1908', this.engine.frameBitmap.getWidth(), this.engine.frameBitmap.getHeight(), 0, '\u1908', '\u1401', null);
         ((GL11)gl).glTexParameteriv('\u0de1', '\u8b9d', new int[]{0, 0, this.engine.frameBitmap.getWidth(), this.engine.frameBitmap.getHeight()}, 0);
      }

   }

   public final synchronized void onSurfaceCreated(GL10 gl, EGLConfig config) {
      // The texture id is not stored because this texture stays bound for every later call on this
      // context.
      gl.glEnable('\u0de1');
      int[] textures = new int[1];
      gl.glGenTextures(1, textures, 0);
      gl.glBindTexture('\u0de1', textures[0]);
      gl.glTexParameterf('\u0de1', '\u2800', 9729.0F);
      gl.glTexParameterf('\u0de1', '\u2801', 9729.0F);
      gl.glTexParameterf('\u0de1', '\u2802', 33071.0F);
      gl.glTexParameterf('\u0de1', '\u2803', 33071.0F);
   }
}
