/*
 * Drives the overlay clock service, the canvas and GL live wallpaper engines, the home-screen
 * widget and the ads under Robolectric with native graphics, so bitmaps hold real pixels that the
 * tests can read back. Each test builds its activity or service through Robolectric controllers
 * and acts on it with touch events, broadcasts, preference edits or clicks. It then advances the
 * main looper with idle() or idleMainLooper so posted work runs before anything is asserted. State
 * is shared through the app's SharedPreferences, read with prefs(), and through static fields such
 * as TimeSpeaker.speakPending and InterstitialAdManager.interstitialAd.
 */
package com.zallenia.modernclockforandroid_7;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.AnalogClock;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;

import com.yandex.mobile.ads.banner.BannerAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.nio.Buffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

import app.clock.ClockWallpaperEngine;
import app.clock.ClockWallpaperEngine2;
import app.clock.InterstitialAdManager;
import app.clock.WallpaperRenderer;
import helpers.ClockController;
import speech.TimeSpeaker;

import static com.zallenia.modernclockforandroid_7.Support.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The overlay clock, both live wallpapers, the widget and the ads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OverlayWallpaperWidgetTest {

    @Before
    public void setUp() {
        // Static fields asserted below, such as TimeSpeaker.speakPending and
        // InterstitialAdManager.interstitialAd, outlive a single test, so each test begins from
        // resetStatics().
        resetStatics();
    }

    @Test
    public void overlaySwitchNeedsThePermissionAndStartsAndStopsTheService() {
        // Without overlay permission, switching on is refused: the switch goes back off, the
        // system permission screen opens instead and no service is started.
        ShadowSettings.setCanDrawOverlays(false);
        SetTopmost screen = Robolectric.buildActivity(SetTopmost.class).setup().get();
        Switch on = screen.findViewById(R.id.on);
        on.setChecked(true);
        assertFalse(on.isChecked());
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                shadowOf(screen).getNextStartedActivity().getAction());
        assertNull(shadowOf(context()).getNextStartedService());

        // Once permission is granted, the same switch starts ServiceTopmost and enables the size
        // bar.
        ShadowSettings.setCanDrawOverlays(true);
        on.setChecked(true);
        assertTrue(screen.sizeSeekBar.isEnabled());
        assertEquals(ServiceTopmost.class.getName(), shadowOf(context()).getNextStartedService().getComponent().getClassName());

        // A live service instance is built here because the started-service record holds only the
        // intent, and the size change below is checked on this instance's layout params.
        ServiceController<ServiceTopmost> service = Robolectric.buildService(ServiceTopmost.class).create();
        // The test expects progress 52 to be saved as a size of 100, and the window width to be
        // that size in dp turned into pixels, for example 200 px at a density of 2.
        screen.sizeSeekBar.setProgress(52);
        assertEquals(100, prefs().getInt("topmost_size", 0));
        float density = context().getResources().getDisplayMetrics().density;
        assertEquals(Math.round(100 * density), service.get().layoutParams.width);

        // Switching off disables the size bar and stops the service.
        on.setChecked(false);
        assertFalse(screen.sizeSeekBar.isEnabled());
        assertEquals(ServiceTopmost.class.getName(), shadowOf(context()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void overlayShowsTheClockMovesRemembersAndPausesWithTheScreen() {
        ServiceController<ServiceTopmost> controller = Robolectric.buildService(ServiceTopmost.class).create();
        ServiceTopmost service = controller.get();
        // ShadowWindowManagerImpl lists the views added through the window manager, and the clock
        // must be the first of them.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(service.windowManager)).getViews();
        assertEquals(service.clockView, views.get(0));
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, service.layoutParams.type);
        // No saved place: flush with the right edge.
        assertEquals(service.screenWidth - service.layoutParams.width, service.layoutParams.x);

        // Dragging keeps the finger's offset inside the window: a down at x+5, 5 followed by a
        // move to 45, 65 puts the window at 40, 60.
        long t = now();
        View clock = service.clockView;
        clock.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, service.layoutParams.x + 5, 5, 0));
        clock.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 45, 65, 0));
        assertEquals(40, service.layoutParams.x);
        assertEquals(60, service.layoutParams.y);
        // A move far past the screen is clamped, with x set to 0 and y set to screenHeight minus
        // the window height.
        clock.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, -500, 100000, 0));
        assertEquals("kept on screen", 0, service.layoutParams.x);
        assertEquals(service.screenHeight - service.layoutParams.height, service.layoutParams.y);
        clock.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, -500, 100000, 0));

        // The refresh task is taken off the handler when the screen goes off and posted again when
        // it comes on; idle() lets the broadcast receivers run before each check.
        assertTrue(service.handler.hasCallbacks(service.refreshTask));
        context().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertFalse(service.handler.hasCallbacks(service.refreshTask));
        context().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertTrue(service.handler.hasCallbacks(service.refreshTask));

        // A press held for two seconds of looper time, with no up event, counts as a long press.
        long down = now();
        clock.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("a long press opens the app", Main.class.getName(),
                shadowOf(context()).getNextStartedActivity().getComponent().getClassName());

        // Destroying the service saves the clamped position, so x is stored as 0, and removes the
        // clock view from the window manager.
        controller.destroy();
        assertEquals(0, prefs().getInt("topmost_x", -1));
        assertEquals(service.layoutParams.y, prefs().getInt("topmost_y", -1));
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(service.windowManager)).getViews().isEmpty());
    }

    @Test
    public void overlayClampKeepsTheWindowOnScreen() {
        ServiceTopmost service = Robolectric.buildService(ServiceTopmost.class).create().get();
        // Fixed screen and window sizes make the clamp arithmetic exact: with a width of 1080 and
        // a 200-wide window, x 1000 becomes 1080 - 200 = 880, and y -7 becomes 0.
        service.screenWidth = 1080;
        service.screenHeight = 1920;
        service.layoutParams.width = service.layoutParams.height = 200;
        service.layoutParams.x = 1000;
        service.layoutParams.y = -7;
        service.clampToScreen();
        assertEquals(880, service.layoutParams.x);
        assertEquals(0, service.layoutParams.y);
        // A window wider than the screen cannot fit, and the test expects x = 1080 - 1200 = -120
        // rather than 0, so it is the right edge that stays on screen.
        service.layoutParams.width = 1200;
        service.clampToScreen();
        assertEquals("a window wider than the screen ends at its right edge", -120, service.layoutParams.x);
        // A configuration change re-reads the screen and lays the window out again.
        service.layoutParams.x = 100000;
        // The broadcast makes the service re-read the screen size, which replaces the hand-set
        // 1080. The far-off x is then clamped again to the new width minus 1200.
        context().sendBroadcast(new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
        idle();
        assertEquals(service.screenWidth - 1200, service.layoutParams.x);
        assertNotEquals(1080, service.screenWidth);
    }

    @Test
    public void canvasWallpaperDrawsEachSecondWhileVisible() throws Exception {
        // A blue back colour and double-tap speech are stored before the engine is made, so it
        // starts with both.
        prefs().edit().putInt("color_back", 0x0000ff).putBoolean("tts_double_tap", true).commit();
        // The image is 200x100, with green outer quarters and red and blue middle halves, so
        // cropping to the centre square (columns 50 to 149) must drop all the green.
        Bitmap source = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.GREEN);
        for (int x = 50; x < 150; x++) {
            for (int y = 0; y < 100; y++) {
                source.setPixel(x, y, x < 100 ? Color.RED : Color.BLUE);
            }
        }
        // The old background file is deleted first, so the PNG written here replaces any file left
        // by another test.
        ClockController.getBackgroundFile(context()).delete();
        java.io.FileOutputStream out = new java.io.FileOutputStream(ClockController.getBackgroundFile(context()));
        source.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        WallpaperServiceMy service = Robolectric.buildService(WallpaperServiceMy.class).create().get();
        ClockWallpaperEngine engine = (ClockWallpaperEngine) service.onCreateEngine();
        SurfaceHolder holder = engine.getSurfaceHolder();
        // The engine is driven by hand in the order the system uses: onCreate, then a 100x100
        // surface, then visible.
        engine.onCreate(holder);
        assertTakesDoubleTaps(engine, engine::onTouchEvent);
        engine.onSurfaceChanged(holder, 0, 100, 100);
        engine.onVisibilityChanged(true);
        idle();
        // The 200x100 image is cropped to its middle square: red left, blue right, no green.
        assertEquals(100, engine.cachedBitmap.getWidth());
        assertEquals(Color.RED, engine.cachedBitmap.getPixel(2, 50));
        assertEquals(Color.BLUE, engine.cachedBitmap.getPixel(97, 50));
        assertEquals(100, engine.state.baseBitmap.getWidth());
        assertNotEquals(-1, engine.state.cacheKey);
        // After two seconds of looper time the per-second update task must still be queued, so
        // each tick posts it again.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(engine.handler.hasCallbacks(engine.updateTask));

        // Changing a stored colour while the engine runs must update settings with full alpha
        // (0x00ff00 reads back as 0xff00ff00), mark a redraw and drop the cache key to -1. Setting
        // 99 first proves that the change itself resets the key.
        engine.state.cacheKey = 99;
        prefs().edit().putInt("color_back", 0x00ff00).commit();
        assertEquals(0xff00ff00, engine.settings.backColor);
        assertTrue(engine.needsRedraw);
        assertEquals(-1, engine.state.cacheKey);

        // Hiding the wallpaper removes the update task, so nothing draws while it is invisible.
        engine.onVisibilityChanged(false);
        assertFalse(engine.handler.hasCallbacks(engine.updateTask));
        engine.onDestroy();
    }

    @Test
    public void glWallpaperComposesBackgroundAndClockForGl() {
        prefs().edit().putInt("color_back", 0x0000ff).putBoolean("tts_double_tap", true).commit();
        // With no background file, the frame is the plain back colour plus the clock.
        ClockController.getBackgroundFile(context()).delete();
        WallpaperServiceGL service = Robolectric.buildService(WallpaperServiceGL.class).create().get();
        ClockWallpaperEngine2 engine = (ClockWallpaperEngine2) service.onCreateEngine();
        SurfaceHolder holder = engine.getSurfaceHolder();
        engine.onCreate(holder);
        assertTakesDoubleTaps(engine, engine::onTouchEvent);
        // The GL view must be bound to the engine's own surface holder.
        assertNotNull(engine.glView);
        assertSame(holder, engine.glView.getHolder());
        // As the system would, the test sets the surface frame before onSurfaceChanged, and the
        // 64x64 frame checked below follows these bounds.
        holder.getSurfaceFrame().set(0, 0, 64, 64);
        engine.onSurfaceChanged(holder, 0, 64, 64);

        List<String> calls = new ArrayList<>();
        // A dynamic proxy plays the GL object: it records every call by name and returns null, so
        // onDrawFrame runs without a GL context.
        GL10 gl = (GL10) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{GL10.class, GL11.class, GL11Ext.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
        new WallpaperRenderer(engine).onDrawFrame(gl);
        // One frame must upload the pixels with exactly one glTexSubImage2D and draw them with one
        // glDrawTexiOES, in that order.
        assertEquals(List.of("glTexSubImage2D", "glDrawTexiOES"), calls);
        // Corner: back colour; centre: the clock's pin.
        assertEquals(0xff0000ff, engine.frameBitmap.getPixel(1, 1));
        assertNotEquals(0xff0000ff, engine.frameBitmap.getPixel(32, 32));
        Bitmap handed = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        ((Buffer) engine.pixelBuffer).rewind();
        handed.copyPixelsFromBuffer(engine.pixelBuffer);
        assertTrue("the buffer handed to GL holds the frame", handed.sameAs(engine.frameBitmap));
        // The GL engine schedules and cancels its update task on visibility changes, the same way
        // the canvas engine does.
        engine.onVisibilityChanged(true);
        assertTrue(engine.handler.hasCallbacks(engine.updateTask));
        engine.onVisibilityChanged(false);
        assertFalse(engine.handler.hasCallbacks(engine.updateTask));
        engine.onDestroy();
    }

    /**
     * The engine asks for touches (the window loses FLAG_NOT_TOUCHABLE), and a double tap speaks.
     */
    private static void assertTakesDoubleTaps(WallpaperService.Engine engine, Consumer<MotionEvent> onTouchEvent) {
        // The flags are read by reflection from the engine's mWindowFlags field; a zero
        // FLAG_NOT_TOUCHABLE bit means touches reach the engine.
        int flags = ReflectionHelpers.getField(engine, "mWindowFlags");
        assertEquals(0, flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // doubleTap feeds its events through the given onTouchEvent, and with tts_double_tap
        // stored true, speech must be queued.
        doubleTap(onTouchEvent);
        assertTrue(TimeSpeaker.speakPending);
    }

    @Test
    public void widgetConfigurationSavesAndDrawsTheWidget() {
        AppWidgetManager manager = AppWidgetManager.getInstance(context());
        // createWidget runs the provider for a new widget with the widget layout. hand() then
        // reads the AnalogClock's private hand fields, where null means that hand is not set.
        int id = shadowOf(manager).createWidget(AppWidgetProviderMy.class, R.layout.widget);
        assertNotNull(hand(manager, id, "mDial"));
        assertNotNull("second hand on by default", hand(manager, id, "mSecondHand"));

        // The intent carries the widget id, as the system's intent does when a widget is being
        // placed.
        Intent placed = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        ActivityController<ActivityWidgetConfig> back = Robolectric.buildActivity(ActivityWidgetConfig.class, placed).setup();
        // Leaving with back must report RESULT_CANCELED, which tells the widget host not to keep
        // the new widget.
        back.get().onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back.get()).getResultCode());

        ActivityWidgetConfig config = Robolectric.buildActivity(ActivityWidgetConfig.class, placed).setup().get();
        ((CheckBox) config.findViewById(R.id.show_second_hand)).setChecked(false);
        assertFalse(config.clockView.settings.showSecondHand);
        // OK returns RESULT_OK with the same widget id and saves the widget-only key
        // show_second_hand_widget. It also redraws the widget without its second hand while
        // keeping the hour hand.
        config.findViewById(R.id.ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
        assertEquals(id, shadowOf(config).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertFalse(prefs().getBoolean("show_second_hand_widget", true));
        assertNotNull(hand(manager, id, "mHourHand"));
        assertNull(hand(manager, id, "mSecondHand"));

        // Every settings screen's OK redraws placed widgets.
        prefs().edit().putBoolean("show_second_hand_widget", true).commit();
        SetShow show = Robolectric.buildActivity(SetShow.class).setup().get();
        show.findViewById(R.id.ok).performClick();
        assertNotNull(hand(manager, id, "mSecondHand"));
    }

    private static Object hand(AppWidgetManager manager, int id, String field) {
        // R.id.ac is the AnalogClock inside the widget's drawn view.
        AnalogClock clock = shadowOf(manager).getViewFor(id).findViewById(R.id.ac);
        return ReflectionHelpers.getField(clock, field);
    }

    @Test
    public void interstitialLoadsOnMainAndShowsWithTheSettingsListAndTheBannerLoads() {
        // Opening Main and idling must load the interstitial with the unit id taken from
        // resources.
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        idle();
        assertNotNull(InterstitialAdManager.interstitialAd);
        assertEquals(main.getString(R.string.yandex_interstitial_id), InterstitialAdManager.interstitialAd.adUnitId);
        // Opening settings from the menu starts the settings list and shows the loaded
        // interstitial over Main.
        shadowOf(main).clickMenuItem(R.id.settings);
        assertEquals(PreferenceActivityMy.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertSame(main, InterstitialAdManager.interstitialAd.shownIn);

        SetTopmost screen = Robolectric.buildActivity(SetTopmost.class).setup().get();
        // The banner on a settings screen must get the banner unit id from resources, and the test
        // expects it to show the text Ad.
        BannerAdView banner = screen.findViewById(R.id.yandex_view);
        assertEquals(screen.getString(R.string.yandex_banner_id), banner.adUnitId);
        assertEquals("Ad", ((TextView) banner).getText().toString());
    }
}
