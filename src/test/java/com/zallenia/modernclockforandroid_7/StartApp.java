/*
 * Launches one named part of the app in Robolectric the way the system would, runs its main looper
 * for a set number of seconds and saves what it shows as a PNG. The class to start comes from the
 * start system property and is looked up in this package. Its type decides how it is built and
 * drawn: activities draw their decor view, and live wallpapers are driven through the engine
 * callbacks. Other services are drawn from the view they add to the window manager, and anything
 * else is treated as a widget provider.
 */
package com.zallenia.modernclockforandroid_7;

import android.app.Activity;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

import app.clock.ClockDrawer;
import app.clock.ClockWallpaperEngine;
import app.clock.ClockWallpaperEngine2;
import app.clock.WallpaperRenderer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: opens one part of the app in Robolectric as the system would (-Dstart=Main,
 * any activity, ServiceTopmost, WallpaperServiceMy, WallpaperServiceGL or AppWidgetProviderMy), lets
 * it run -Dseconds=3, and writes what it shows to -Dout=clock.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The defaults are Main, 3 seconds, and clock.png in the working directory.
        String name = System.getProperty("start", "Main");
        int seconds = Integer.parseInt(System.getProperty("seconds", "3"));
        String out = System.getProperty("out", "clock.png");
        // The device's battery, which the face's battery slot reads.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(BatteryManager.class))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        // The name must be a class in this package, or Class.forName throws
        // ClassNotFoundException. The raw Class lets it be handed to builders of any type.
        Class part = Class.forName(getClass().getPackage().getName() + "." + name);
        Bitmap shot;
        // WallpaperService is tested before Service because a wallpaper service is also a Service
        // and would otherwise take the overlay branch.
        if (Activity.class.isAssignableFrom(part)) {
            Activity activity = (Activity) Robolectric.buildActivity(part).setup().get();
            run(seconds);
            // 720x1280 is the screen in pixels: the qualifiers give 360x640 dp at xhdpi, which has
            // a density of 2.
            shot = draw(activity.getWindow().getDecorView(), 720, 1280);
        } else if (WallpaperService.class.isAssignableFrom(part)) {
            WallpaperService service = (WallpaperService) Robolectric.buildService(part).create().get();
            WallpaperService.Engine engine = service.onCreateEngine();
            SurfaceHolder holder = engine.getSurfaceHolder();
            engine.onCreate(holder);
            // The system sets the surface frame as it makes the surface.
            holder.getSurfaceFrame().set(0, 0, 720, 1280);
            engine.onSurfaceChanged(holder, 0, 720, 1280);
            engine.onVisibilityChanged(true);
            run(seconds);
            shot = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
            if (engine instanceof ClockWallpaperEngine) {
                // Robolectric gives a wallpaper no surface canvas: draw what the tick put on it.
                ClockWallpaperEngine canvasEngine = (ClockWallpaperEngine) engine;
                Canvas canvas = new Canvas(shot);
                // The back colour is painted first, then the cached background image if any, then
                // the clock face composed from the engine's current settings.
                canvas.drawColor(canvasEngine.settings.backColor);
                if (canvasEngine.cachedBitmap != null) {
                    canvas.drawBitmap(canvasEngine.cachedBitmap, 0, 0, null);
                }
                ClockDrawer.drawCentered(canvas, canvasEngine.settings, canvasEngine.state.composeFrame(canvasEngine.settings));
            } else {
                // There is no GL here: the renderer is driven with a GL that does nothing.
                ClockWallpaperEngine2 glEngine = (ClockWallpaperEngine2) engine;
                GL10 gl = (GL10) Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[]{GL10.class, GL11.class, GL11Ext.class}, (proxy, method, args) -> null);
                new WallpaperRenderer(glEngine).onDrawFrame(gl);
                // The GL frame is drawn mirrored vertically about row 640, so a row y lands at
                // 1280 - y.
                new Canvas(shot).drawBitmap(glEngine.frameBitmap, new android.graphics.Matrix() {{
                    postScale(1, -1, 360, 640);
                }}, null);
            }
        } else if (Service.class.isAssignableFrom(part)) {
            Service service = (Service) Robolectric.buildService(part).create().get();
            run(seconds);
            WindowManager windowManager = (WindowManager) service.getSystemService(Service.WINDOW_SERVICE);
            // The first view added to the window manager is drawn at the size given in its window
            // layout params.
            View view = ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews().get(0);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
            shot = draw(view, params.width, params.height);
        } else {
            AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
            // Any other class is taken as a widget provider and drawn at 440x440 pixels.
            int id = shadowOf(manager).createWidget((Class) part, R.layout.widget);
            run(seconds);
            shot = draw(shadowOf(manager).getViewFor(id), 440, 440);
        }
        // try-with-resources closes the file even if compress throws.
        try (FileOutputStream stream = new FileOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("StartApp: " + name + " ran " + seconds + " s; picture in " + out);
    }

    private static void run(int seconds) {
        // Idling advances Robolectric's clock by the given time and runs the tasks that become
        // due, so per-second ticks happen without real waiting.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    private static Bitmap draw(View view, int width, int height) {
        // Measuring and laying out at an exact size gives these views their size here. draw then
        // renders them into a bitmap of that same size.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
