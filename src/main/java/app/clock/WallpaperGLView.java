package app.clock;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

public final class WallpaperGLView extends GLSurfaceView {
   public final ClockWallpaperEngine2 engine;

   public WallpaperGLView(ClockWallpaperEngine2 engine, Context context) {
      super(context);
      this.engine = engine;
   }

   /**
    * Exposes the protected onDetachedFromWindow so the engine's onDestroy can tear down GL
    * rendering.
    */
   public final void detach() {
      super.onDetachedFromWindow();
   }

   /**
    * The GL view renders into the wallpaper engine's surface, not a surface of its own.
    */
   public final SurfaceHolder getHolder() {
      return this.engine.getSurfaceHolder();
   }
}
