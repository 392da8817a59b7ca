package app.clock;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

public final class WallpaperGLView extends GLSurfaceView {
   public final ClockWallpaperEngine2 engine;

   public WallpaperGLView(ClockWallpaperEngine2 engine, Context context) {
      super(context);
      this.engine = engine;
      // GLSurfaceView's constructor registered its callback on its own holder, before engine was
      // set: move it to the engine's.
      super.getHolder().removeCallback(this);
      getHolder().addCallback(this);
   }

   /**
    * Exposes the protected onDetachedFromWindow so the engine's onDestroy can tear down GL
    * rendering.
    */
   public final void detach() {
      super.onDetachedFromWindow();
   }

   /**
    * The GL view renders into the wallpaper engine's surface, not a surface of its own. The view's
    * own holder answers only while GLSurfaceView's constructor runs.
    */
   public final SurfaceHolder getHolder() {
      return this.engine == null ? super.getHolder() : this.engine.getSurfaceHolder();
   }
}
