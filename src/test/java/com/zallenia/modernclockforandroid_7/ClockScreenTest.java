/*
 * Tests the Main clock screen under Robolectric with native graphics, so drawn pixels can be read
 * back. The tests cover the back colour and image, the per-second ticker across the lifecycle,
 * double-tap speech, the keep-screen-on fling, and settings broadcast from elsewhere. They also
 * cover ClockFaceModel loading and sizing. The last test draws faces through ClockDrawer into 400
 * by 400 bitmaps and compares regions pixel by pixel. Preferences are written before the activity
 * is built, except in the broadcast test, which writes them afterwards.
 */
package com.zallenia.modernclockforandroid_7;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.clock.ClockDrawer;
import app.clock.ClockFaceModel;
import helpers.ClockController;
import speech.TimeSpeaker;

import static com.zallenia.modernclockforandroid_7.Support.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The clock screen, and the face rules it rests on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockScreenTest {

    @Before
    public void setUp() {
        // Static fields such as TimeSpeaker.tts and ClockDrawer.use24Hour outlive a single test in
        // one process. The double-tap test relies on tts being null at its start.
        resetStatics();
    }

    @Test
    public void mainDrawsTheFaceOverTheBackColourAndImage() throws Exception {
        // The colour is stored without alpha, yet the view shows it opaque as 0xff123456.
        prefs().edit().putInt("color_back", 0x123456).commit();
        image(ClockController.getBackgroundFile(context()), 20, 10, Color.RED);
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        ImageView back = main.findViewById(R.id.iv_back);
        assertEquals(0xff123456, ((ColorDrawable) back.getBackground()).getColor());
        assertNotNull(back.getDrawable());

        layout(main.clockView, 300, 300);
        Bitmap face = draw(main.clockView);
        // The corner pixel at (1, 1) is fully transparent, so the face itself paints no
        // background.
        assertEquals("outside the face stays clear", 0, face.getPixel(1, 1));
        // Dial fill: the default primary colour 0x0080ff quartered.
        int dial = 0;
        for (int x = 0; x < 300; x++) {
            if (face.getPixel(x, 150) == 0xff00203f) dial++;
        }
        // At least 61 of the 300 pixels on the centre row must match the fill exactly.
        assertTrue("dial drawn, " + dial, dial > 60);
    }

    @Test
    public void tickerRunsBetweenStartAndStop() {
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        Main main = controller.get();
        // Three seconds of idling run the ticker several times, and each run reposts itself.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(main.handler.hasCallbacks(main.refreshTask));
        controller.pause().stop();
        assertFalse(main.handler.hasCallbacks(main.refreshTask));
    }

    @Test
    public void doubleTapSpeaksTheTimeOnlyWhenSwitchedOn() {
        prefs().edit().putBoolean("tts_double_tap", false).commit();
        doubleTap(Robolectric.buildActivity(Main.class).setup().get()::onTouchEvent);
        assertNull(TimeSpeaker.tts);

        prefs().edit().putBoolean("tts_double_tap", true).commit();
        doubleTap(Robolectric.buildActivity(Main.class).setup().get()::onTouchEvent);
        assertNotNull(TimeSpeaker.tts);
        // speakTime created the engine and marked a speech pending. Firing onInit with SUCCESS by
        // hand is what lets the time be spoken.
        shadowOf(TimeSpeaker.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // The pattern fits both "H:mm" and "h:mm a", with the trailing .* taking any AM/PM text.
        assertTrue(shadowOf(TimeSpeaker.tts).getLastSpokenText().matches("\\d{1,2}:\\d\\d.*"));
    }

    @Test
    public void horizontalFlingClosesMainOnlyWithKeepScreenOn() {
        Main plain = Robolectric.buildActivity(Main.class).setup().get();
        fling(plain);
        assertFalse(plain.isFinishing());

        prefs().edit().putBoolean("keep_screen_on", true).commit();
        Main kept = Robolectric.buildActivity(Main.class).setup().get();
        assertTrue((kept.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        fling(kept);
        assertTrue(kept.isFinishing());
    }

    /**
     * The touch moves 290 px right but only 5 px down within 30 ms, a plainly horizontal swipe.
     */
    private static void fling(Main main) {
        long t = now();
        main.onTouchEvent(event(t, 0, MotionEvent.ACTION_DOWN, 10, 100));
        main.onTouchEvent(event(t, 10, MotionEvent.ACTION_MOVE, 100, 102));
        main.onTouchEvent(event(t, 20, MotionEvent.ACTION_MOVE, 200, 104));
        main.onTouchEvent(event(t, 30, MotionEvent.ACTION_UP, 300, 105));
    }

    @Test
    public void settingsSavedElsewhereReachMain() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        prefs().edit().putInt("color_back", 0x00ff00).putBoolean("show_black_dial", true).commit();
        // Main was built before the change, so the new values can only reach it through the
        // broadcast, which idle delivers.
        ClockController.broadcastChange(context(), 0);
        idle();
        assertEquals(0xff00ff00, main.clockView.settings.backColor);
        assertTrue(main.clockView.settings.blackDial);
        assertEquals(0xff00ff00, ((ColorDrawable) main.findViewById(R.id.iv_back).getBackground()).getColor());
    }

    @Test
    public void faceModelDefaultsAndSizes() {
        ClockFaceModel model = new ClockFaceModel();
        prefs().edit().putInt("size", 60).putInt("dx", 20).putInt("dy", -30).commit();
        model.loadSettings(context(), false);
        assertEquals(0xff0080ff, model.primaryColor);
        assertEquals(0xff000000, model.backColor);
        assertArrayEquals(new int[]{1, 2, 3, 4}, model.slotValues);
        assertEquals(64, model.topmostSize);
        assertEquals(-1, model.topmostX);
        // Loading with false ignores the stored size 60 and the offsets, keeping 97 and 0.
        assertEquals("only the wallpaper reads size and offsets", 97, model.faceSize);
        assertEquals(0, model.offsetX);
        assertFalse(ClockDrawer.use24Hour);
        // Setting the system's 12/24 setting to "24" turns use24Hour on at the next load.
        Settings.System.putString(context().getContentResolver(), Settings.System.TIME_12_24, "24");
        model.loadSettings(context(), true);
        assertTrue("the system's 24-hour setting", ClockDrawer.use24Hour);
        assertEquals(60, model.faceSize);
        assertEquals(20, model.offsetX);
        assertEquals(-30, model.offsetY);
        // (1000 - 2) * 60 / 100 = 598, made odd.
        assertEquals(597, model.scaledSize(Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888)));
        // (1001 - 2) * 60 / 100 = 599 in integer division, which is already odd, so it stays 599.
        assertEquals(599, model.scaledSize(Bitmap.createBitmap(1001, 1001, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void slotTextsAndDigitalClockChangeTheFace() {
        ClockFaceModel model = new ClockFaceModel();
        model.loadSettings(context(), false);
        // The digital clock is off, so only the slot texts can change the face.
        model.showDigitalClock = false;
        int[] empty = {0, 0, 0, 0};
        Bitmap blank = face(model, empty);
        // Slot 0 sits left of the centre, at -0.52 of the outer radius.
        assertFalse(sameRegion(blank, face(model, new int[]{1, 0, 0, 0}), 60, 170, 150, 230));
        assertTrue("an unknown code leaves the slot empty", sameRegion(blank, face(model, new int[]{5, 0, 0, 0}), 0, 0, 400, 400));
        assertTrue("slot 0 draws nothing right of the centre", sameRegion(blank, face(model, new int[]{3, 0, 0, 0}), 220, 0, 400, 400));
        model.showDigitalClock = true;
        // Turning the digital clock on changes the band just below the centre: 150 to 250 across
        // and 250 to 300 down.
        assertFalse(sameRegion(blank, face(model, empty), 150, 250, 250, 300));
    }

    private static Bitmap face(ClockFaceModel model, int[] slots) {
        // The slots are written into the model's own array, which loadSettings filled with four
        // values.
        System.arraycopy(slots, 0, model.slotValues, 0, 4);
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        // A new ClockDrawer each time means no state from an earlier drawer carries over.
        new ClockDrawer().drawFace(context(), bitmap, model, true);
        return bitmap;
    }

    private static boolean sameRegion(Bitmap a, Bitmap b, int left, int top, int right, int bottom) {
        // The bounds are half-open, with right and bottom excluded, and the first differing pixel
        // ends the scan.
        for (int x = left; x < right; x++) {
            for (int y = top; y < bottom; y++) {
                if (a.getPixel(x, y) != b.getPixel(x, y)) return false;
            }
        }
        return true;
    }
}
