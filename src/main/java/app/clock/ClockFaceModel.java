/*
 * Holds the clock-face settings that ClockDrawer reads. loadSettings fills them from the default
 * SharedPreferences, with defaults for missing keys, and also pushes the system 12/24-hour setting
 * into ClockDrawer.use24Hour. scaledSize turns the face-size percentage into pixels for a given
 * bitmap.
 */
package app.clock;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;

public final class ClockFaceModel {

	public boolean showDigitalClock; // show digital clock or not.
	public boolean showSecondHand; // show second hand.
	public boolean blackDial; // draw black dial
	public String extraText;
	public boolean topmostOn;
	public boolean keepScreenOn;

	public int topmostX;
	public int topmostY;
	public int topmostSize;
	public int primaryColor;
	public int backColor;

	public int faceSize;
	public int offsetX;
	public int offsetY;

	/**
	 * One drawing code per label slot; the defaults 1 to 4 give weekday, battery, month and day,
	 * from left to right.
	 */
	public final int[] slotValues = { 0, 0, 0, 0 };

	public boolean ttsDoubleTap;
	public int ttsInterval; // tts interval

	public String logoText; // logo string on clock face.

	public final void loadSettings(Context context, boolean wallpaper) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		showSecondHand = prefs.getBoolean("show_second_hand", true);
		showDigitalClock = prefs.getBoolean("show_digital_clock", true);
		blackDial = prefs.getBoolean("show_black_dial", false);
		// OR-ing in 0xff000000 forces the stored colour opaque; the default 0x0080ff becomes
		// 0xff0080ff.
		primaryColor = 0xff000000 | prefs.getInt("color_primary", 0x0080ff);
		backColor = 0xff000000 | prefs.getInt("color_back", 0);
		logoText = prefs.getString("logo_text", "ACME\u202fCLOCKS");
		keepScreenOn = prefs.getBoolean("keep_screen_on", false);
		ttsDoubleTap = prefs.getBoolean("tts_double_tap", true);
		ttsInterval = prefs.getInt("tts_by_interval", 0);
		for (int i = 0; i < slotValues.length; i++) {
			slotValues[i] = prefs.getInt("slot_" + i, i + 1);
		}
		prefs.getBoolean("show_second_hand_widget", true);
		prefs.getInt("widget_action", 1);

		// Size and offsets are read from preferences only for the wallpaper; otherwise the face is
		// fixed at 97% and centred.
		if (wallpaper) {
			faceSize = prefs.getInt("size", 97);
			offsetX = prefs.getInt("dx", 0);
			offsetY = prefs.getInt("dy", 0);
		} else {
			faceSize = 97;
			offsetX = offsetY = 0;
		}
		topmostOn = prefs.getBoolean("topmost_on", false);
		topmostSize = prefs.getInt("topmost_size", 64);
		topmostX = prefs.getInt("topmost_x", -1);
		topmostY = prefs.getInt("topmost_y", 0);
		ClockDrawer.use24Hour = DateFormat.is24HourFormat(context);
	}

	// face size in pixels, always odd
	public final int scaledSize(Bitmap b) {
		// Example: width 1000 with faceSize 97 gives 998 × 97 / 100 = 968, which is even, so 967
		// is returned.
		int size = (b.getWidth() - 2) * faceSize / 100;
		return (size & 1) == 0 ? size - 1 : size;
	}
}
