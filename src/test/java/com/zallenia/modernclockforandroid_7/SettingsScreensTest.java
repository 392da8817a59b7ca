/*
 * Exercises the settings list and its six screens under Robolectric. Each test builds a screen,
 * changes its live preview through the screen's controls, then presses OK and checks the keys
 * saved in SharedPreferences. Each screen's clock view holds a ClockFaceModel (clockView.settings)
 * that the controls edit before anything is saved, so tests assert the model first and prefs()
 * only after OK. Posted, animated or background work is let through with idle(), idleMainLooper or
 * waitUntilFinishing before the results are read.
 */
package com.zallenia.modernclockforandroid_7;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.clock.ClockFaceModel;
import app.clock.ColorPickerFragment;
import helpers.ClockController;
import speech.TimeSpeaker;
import tasks.ClockTicker;

import static com.zallenia.modernclockforandroid_7.Support.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings list and the six settings screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsScreensTest {

    @Before
    public void setUp() {
        resetStatics();
        // ShadowAlertDialog keeps the latest dialog from earlier tests; clearing it lets the hint
        // check tell whether this test showed one.
        ShadowAlertDialog.reset();
    }

    @Test
    public void settingsListOpensEachScreenAndKeepScreenOnReachesMain() {
        // Main is opened first so the keep-screen-on change has an open clock to reach.
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        PreferenceActivityMy list = Robolectric.buildActivity(PreferenceActivityMy.class).setup().get();
        Class<?>[] screens = {SetAlignSize.class, SetColor.class, SetShow.class, SetTimeToSpeech.class,
                SetImage.class, SetTopmost.class};
        // SCREEN_KEYS and screens are in the same order, so item i must start screens[i]. The
        // click listener is called directly rather than through a click.
        for (int i = 0; i < screens.length; i++) {
            Preference item = list.findPreference(PreferenceActivityMy.SCREEN_KEYS[i]);
            item.getOnPreferenceClickListener().onPreferenceClick(item);
            assertEquals(screens[i].getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        }
        CheckBoxPreference keep = (CheckBoxPreference) list.findPreference("keep_screen_on");
        // performClick on the preference toggles it and saves it. idle() runs what was posted, so
        // the open Main can apply the change to its window flags and to its keepScreenOn field.
        keep.performClick(list.getPreferenceScreen());
        idle();
        assertTrue(prefs().getBoolean("keep_screen_on", false));
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertTrue(main.keepScreenOn);
    }

    @Test
    public void alignSizeSliderDragCentreAndOk() {
        SetAlignSize screen = Robolectric.buildActivity(SetAlignSize.class).setup().get();
        // The first open shows a hint dialog, and a second open below must not show it.
        assertNotNull("the hint shows on first open", ShadowAlertDialog.getLatestAlertDialog());
        // The view is laid out at 400x400 so that touch positions map to known offsets.
        layout(screen.clockView, 400, 400);
        // The test expects progress 40 to give a face size of 70, applied to the preview at once.
        screen.sizeSeekBar.setProgress(40);
        assertEquals(70, screen.clockView.settings.faceSize);
        // Touching the right edge puts the face's edge on the view's edge.
        long t = now();
        // A touch at x 399, the last pixel of the 400-wide view, must give offsetX 100. Because y
        // 300 lies below the centre at 200, offsetY comes out positive.
        screen.clockView.dispatchTouchEvent(event(t, 0, MotionEvent.ACTION_DOWN, 399, 300));
        assertEquals(100, screen.clockView.settings.offsetX);
        assertTrue(screen.clockView.settings.offsetY > 0);
        // Centring horizontally clears only the x offset, and dy is kept so the test can check it
        // is saved unchanged.
        screen.findViewById(R.id.center_horizontal).performClick();
        assertEquals(0, screen.clockView.settings.offsetX);
        int dy = screen.clockView.settings.offsetY;
        // OK writes size, dx and dy and closes the screen.
        screen.findViewById(R.id.ok).performClick();
        assertEquals(70, prefs().getInt("size", 0));
        assertEquals(0, prefs().getInt("dx", -1));
        assertEquals(dy, prefs().getInt("dy", 0));
        assertTrue(screen.isFinishing());

        // Dialogs are cleared so the check below sees only what the new screen shows.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(SetAlignSize.class).setup();
        assertNull("the hint shows once", ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void colourPickerSetsPrimaryAndBackColours() {
        SetColor screen = Robolectric.buildActivity(SetColor.class).setup().get();
        AlertDialog dialog = openPicker(screen, R.id.color_primary);
        // The picker fragment is found by its tag, color, and each of its bars sets one 0 to 255
        // channel.
        ColorPickerFragment picker = (ColorPickerFragment) screen.getFragmentManager().findFragmentByTag("color");
        // Red 0x12, green 0x34 and blue 0x56 must come back as the opaque colour 0xff123456 once
        // the positive button is pressed.
        picker.redSeekBar.setProgress(0x12);
        picker.greenSeekBar.setProgress(0x34);
        picker.blueSeekBar.setProgress(0x56);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0xff123456, screen.clockView.settings.primaryColor);

        dialog = openPicker(screen, R.id.color_back);
        picker = (ColorPickerFragment) screen.getFragmentManager().findFragmentByTag("color");
        // The third preset is yellow; its shade row follows it.
        ((LinearLayout) picker.view.findViewById(R.id.preset)).getChildAt(2).performClick();
        // Picking a preset animates the bars, so a second of looper time runs before they are
        // read; yellow is red 255, green 255, blue 0.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(255, picker.redSeekBar.getProgress());
        assertEquals(255, picker.greenSeekBar.getProgress());
        assertEquals(0, picker.blueSeekBar.getProgress());
        // Each shade view carries its colour in its tag, so picking shade 1 must move the red bar
        // to that colour's red.
        View shade = ((LinearLayout) picker.view.findViewById(R.id.gradient)).getChildAt(1);
        shade.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Color.red((Integer) shade.getTag()), picker.redSeekBar.getProgress());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The saved back colour is the shade with its alpha forced to 0xff.
        assertEquals(0xff000000 | (Integer) shade.getTag(), screen.clockView.settings.backColor);

        ((CheckBox) screen.findViewById(R.id.black_dial)).setChecked(true);
        screen.findViewById(R.id.ok).performClick();
        assertEquals(0xff123456, prefs().getInt("color_primary", 0));
        assertEquals(screen.clockView.settings.backColor, prefs().getInt("color_back", 0));
        assertTrue(prefs().getBoolean("show_black_dial", false));
    }

    @Test
    public void pickerShadesStartFromTheDialogColour() {
        SetColor screen = Robolectric.buildActivity(SetColor.class).setup().get();
        openPicker(screen, R.id.color_primary);
        ColorPickerFragment picker = (ColorPickerFragment) screen.getFragmentManager().findFragmentByTag("color");
        // The middle shade is the colour itself: the default primary 0x0080ff, not the first preset.
        int middle = (Integer) ((LinearLayout) picker.view.findViewById(R.id.gradient))
                .getChildAt(ColorPickerFragment.presetColors.length / 2).getTag();
        // 0x0080ff has red 0 and blue 255; the check asks for blue above 200 rather than exactly
        // 255.
        assertEquals(0, Color.red(middle));
        assertTrue(Color.blue(middle) > 200);
    }

    private static AlertDialog openPicker(SetColor screen, int button) {
        // The click commits a fragment transaction, and executing pending transactions makes the
        // fragment findable by tag right away.
        screen.findViewById(button).performClick();
        screen.getFragmentManager().executePendingTransactions();
        // The bars animate to the dialog's colour first.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ColorPickerFragment picker = (ColorPickerFragment) screen.getFragmentManager().findFragmentByTag("color");
        return (AlertDialog) picker.getDialog();
    }

    @Test
    public void faceContentsSlotsAndSwitches() {
        SetShow screen = Robolectric.buildActivity(SetShow.class).setup().get();
        assertEquals(screen.getString(R.string.day_of_week), ((Button) screen.findViewById(R.id.slot_0)).getText().toString());
        // Clicking a slot opens a popup of contents, and its listener is called directly with item
        // id 3.
        screen.findViewById(R.id.slot_0).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Month (3) moves from slot 2 to slot 0; slot 2 is emptied.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(3));
        assertArrayEquals(new int[]{3, 2, 0, 4}, screen.clockView.settings.slotValues);
        assertEquals(screen.getString(R.string.month), ((Button) screen.findViewById(R.id.slot_0)).getText().toString());
        ((CheckBox) screen.findViewById(R.id.show_digital_clock)).setChecked(false);
        ((CheckBox) screen.findViewById(R.id.show_second_hand)).setChecked(false);
        // OK saves every slot under its index and saves both switches.
        screen.findViewById(R.id.ok).performClick();
        assertEquals(3, prefs().getInt("slot_0", -1));
        assertEquals(0, prefs().getInt("slot_2", -1));
        assertEquals(4, prefs().getInt("slot_3", -1));
        assertFalse(prefs().getBoolean("show_digital_clock", true));
        assertFalse(prefs().getBoolean("show_second_hand", true));
    }

    @Test
    public void spokenTimeSavesSpeaksOnTestAndAtTheInterval() {
        // Main is open so the test can check that OK on the speech screen reaches its clock.
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        SetTimeToSpeech screen = Robolectric.buildActivity(SetTimeToSpeech.class).setup().get();
        // Label 0 of the interval list is Off.
        assertEquals("Off", screen.intervalLabels[0]);
        ((Spinner) screen.findViewById(R.id.interval)).setSelection(4);
        ((CheckBox) screen.findViewById(R.id.by_double_tap)).setChecked(false);
        // The Test menu item speaks through TimeSpeaker.tts. The test fires the engine's init
        // listener with SUCCESS by hand, after which spoken text must be recorded.
        shadowOf(screen).clickMenuItem(R.id.test);
        shadowOf(TimeSpeaker.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertNotNull(shadowOf(TimeSpeaker.tts).getLastSpokenText());
        // The test expects spinner position 4 to be saved as an interval of 15, and double-tap
        // speech to be saved as off.
        screen.findViewById(R.id.ok).performClick();
        assertEquals(15, prefs().getInt("tts_by_interval", 0));
        assertFalse(prefs().getBoolean("tts_double_tap", true));
        // idle() lets the saved change reach the open Main's clock.
        idle();
        assertFalse("the open clock follows the OK", main.clockView.settings.ttsDoubleTap);
        assertEquals(15, main.clockView.settings.ttsInterval);

        // Two clocks ticking in the same minute, every minute a multiple of 1: spoken once.
        shadowOf(TimeSpeaker.tts).clearLastSpokenText();
        // A model with an interval of 1 speaks on any minute.
        ClockFaceModel everyMinute = new ClockFaceModel();
        everyMinute.ttsInterval = 1;
        ClockTicker.speakAtInterval(context(), everyMinute);
        assertNotNull(shadowOf(TimeSpeaker.tts).getLastSpokenText());
        shadowOf(TimeSpeaker.tts).clearLastSpokenText();
        // The second call in the same minute is skipped, because ClockTicker.spokenMinute already
        // holds that minute.
        ClockTicker.speakAtInterval(context(), everyMinute);
        assertNull(shadowOf(TimeSpeaker.tts).getLastSpokenText());
        everyMinute.ttsInterval = 0;
        // spokenMinute is cleared so that silence here can only come from the interval of 0, not
        // from the same-minute check.
        ClockTicker.spokenMinute = -1;
        ClockTicker.speakAtInterval(context(), everyMinute);
        assertNull("an interval of 0 is off", shadowOf(TimeSpeaker.tts).getLastSpokenText());
    }

    @Test
    public void backgroundImagePermissionPickSaveAndReset() throws Exception {
        // Because a rationale is set for READ_MEDIA_IMAGES, Select first shows an explanation
        // dialog, and only its positive button requests the permission.
        String permission = Manifest.permission.READ_MEDIA_IMAGES;
        shadowOf(context().getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        SetImage screen = Robolectric.buildActivity(SetImage.class).setup().get();
        screen.findViewById(R.id.select).performClick();
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(permission, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);

        // The grant result is passed by hand, where 0 is PackageManager.PERMISSION_GRANTED, and
        // with it the screen opens the document picker.
        shadowOf(context()).grantPermissions(permission);
        screen.onRequestPermissionsResult(1, new String[]{permission}, new int[]{0});
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        // image() writes a 30x20 green PNG, and returning its file URI must load a 30-wide
        // preview.
        File picked = image(new File(context().getCacheDir(), "picked.png"), 30, 20, Color.GREEN);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(30, screen.previewBitmap.getWidth());
        // OK saves the image and then finishes, so the test polls until the screen is finishing
        // before it checks the file and the image_update key.
        screen.findViewById(R.id.ok).performClick();
        waitUntilFinishing(screen);
        assertTrue(ClockController.getBackgroundFile(context()).exists());
        assertTrue(prefs().contains("image_update"));
        // A fresh Main must show the saved background in iv_back.
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        assertNotNull(((android.widget.ImageView) main.findViewById(R.id.iv_back)).getDrawable());

        // Reopening loads the saved image as the preview; Reset clears it, and OK then deletes the
        // file.
        SetImage again = Robolectric.buildActivity(SetImage.class).setup().get();
        assertNotNull(again.previewBitmap);
        shadowOf(again).clickMenuItem(R.id.reset);
        assertNull(again.previewBitmap);
        again.findViewById(R.id.ok).performClick();
        waitUntilFinishing(again);
        assertFalse(ClockController.getBackgroundFile(context()).exists());
    }

    private static void waitUntilFinishing(Activity activity) throws InterruptedException {
        // Polls at most 200 times, sleeping 10 ms and running the main looper on each pass, which
        // gives about two seconds of real time to work that needs real time rather than looper
        // time.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savedStateRoundTripsEverySetting() {
        // setIsTaskRoot is set before setup, because whether the screen restores from the bundle
        // depends on it.
        ActivityController<SetColor> first = Robolectric.buildActivity(SetColor.class);
        shadowOf(first.get()).setIsTaskRoot(false);
        first.setup();
        ClockFaceModel settings = first.get().clockView.settings;
        // Three fields of different kinds are changed, and each must survive a save and restore.
        settings.logoText = "LOGO";
        settings.primaryColor = 0xff010203;
        settings.showSecondHand = false;
        Bundle saved = new Bundle();
        first.saveInstanceState(saved);

        ActivityController<SetColor> second = Robolectric.buildActivity(SetColor.class);
        shadowOf(second.get()).setIsTaskRoot(false);
        second.setup(saved);
        ClockFaceModel restored = second.get().clockView.settings;
        assertEquals("LOGO", restored.logoText);
        assertEquals(0xff010203, restored.primaryColor);
        assertFalse(restored.showSecondHand);

        // As the task root, the screen ignores the same bundle and loads from preferences, here
        // giving the default primary 0xff0080ff.
        ActivityController<SetColor> root = Robolectric.buildActivity(SetColor.class);
        shadowOf(root.get()).setIsTaskRoot(true);
        root.setup(saved);
        assertEquals("the task root keeps the saved preferences", 0xff0080ff, root.get().clockView.settings.primaryColor);
    }
}
