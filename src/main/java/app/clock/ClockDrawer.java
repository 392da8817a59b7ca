/*
 * Renders an analog clock face into square bitmaps. resizeBuffers allocates a base and an overlay
 * bitmap of equal side. drawFace paints the rim, dial, ticks, numerals, logo, the label slots, an
 * optional digital time, the centre pin and, unless staticOnly, the hour and minute hands.
 * composeFrame copies the base into the overlay and adds a second hand when enabled, and
 * drawCentered blits a finished bitmap onto a target canvas. The Canvas, Paint and Path are shared
 * by every drawing method, and each method rebinds the canvas and resets the paint before use. All
 * geometry derives from ClockFaceModel.scaledSize.
 */
package app.clock;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.BatteryManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class ClockDrawer {
	public final Canvas canvas;
	public final Paint paint;
	public final Path handPath;
	public final Rect textBounds;
	/**
	 * Horizontal positions of the four label slots, as fractions of the outer rim radius (negative
	 * is left of centre). Index i pairs with model.slotValues[i], and the gap between the first
	 * two entries also caps label width.
	 */
	public final float[] labelOffsets;
	/**
	 * Holds the face; composeFrame copies it and leaves it untouched, so the face can be reused
	 * while only the second hand changes.
	 */
	public Bitmap baseBitmap;
	public Bitmap overlayBitmap;

	/**
	 * Set from the system 12/24-hour setting by ClockFaceModel.loadSettings; chooses format24h or
	 * format12h for the digital time.
	 */
	public static boolean use24Hour;
	static {
		new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
	}
	public final SimpleDateFormat format24h;
	public final SimpleDateFormat format12h;
	public final SimpleDateFormat amPmFormat;
	public final SimpleDateFormat weekdayFormat;
	public final SimpleDateFormat monthFormat;
	public final SimpleDateFormat dayFormat;
	/**
	 * resizeBuffers sets this back to -1 whenever it allocates new bitmaps.
	 */
	public int cacheKey = -1;
	public int cachedIndex = -1;
	public static Typeface dialTypeface;
	/**
	 * Floor for the buffer side, and the side used again if allocating the requested size runs out
	 * of memory.
	 */
	public static int minBitmapSize;

	public ClockDrawer() {
		canvas = new Canvas();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		handPath = new Path();
		textBounds = new Rect();
		new Rect();
		labelOffsets = new float[4];
		labelOffsets[0] = -0.52f;
		labelOffsets[1] = -0.22f;
		labelOffsets[2] = 0.22f;
		labelOffsets[3] = 0.52f;

		// The locale is captured once here, so all date text follows the default locale at
		// construction time.
		Locale locale = Locale.getDefault();
		format24h = new SimpleDateFormat("HH:mm", locale);
		format12h = new SimpleDateFormat("hh:mm", locale);
		amPmFormat = new SimpleDateFormat("a", locale);
		weekdayFormat = new SimpleDateFormat("EEE", locale);
		monthFormat = new SimpleDateFormat("LLL", locale);
		dayFormat = new SimpleDateFormat("dd", locale);
		new RectF();
	}

	// draws the clock bitmap centered on the canvas, shifted by the model's offsets
	public static void drawCentered(Canvas canvas, ClockFaceModel model, Bitmap bitmap) {
		int height = bitmap.getHeight();
		// Shift = (canvas extent − face size) × offset / 200, so an offset of ±100 moves the face
		// until it touches that canvas edge. Example: width 1080, face 967, offsetX 50 gives 113 ×
		// 50 / 200 = 28 px right (integer division).
		int shiftX = (canvas.getWidth() - model.scaledSize(bitmap)) * model.offsetX / 200;
		// The bitmap is square, so its height also serves as its width for horizontal centring.
		int left = (canvas.getWidth() - height) / 2 + shiftX;
		int shiftY = (canvas.getHeight() - model.scaledSize(bitmap)) * model.offsetY / 200;
		canvas.drawBitmap(bitmap, left, (canvas.getHeight() - height) / 2 + shiftY, null);
	}

	public final void resizeBuffers(int width, int height) {
		int newSize = Math.min(width, height);
		// The bitmaps are only rebuilt when the square side, min(width, height), differs from the
		// current width.
		if (baseBitmap == null || newSize != baseBitmap.getWidth()) {
			// The old bitmaps are recycled before the new ones are created so both pairs are not
			// held in memory at once.
			if (baseBitmap != null) {
				baseBitmap.recycle();
				baseBitmap = null;
			}
			if (overlayBitmap != null) {
				overlayBitmap.recycle();
				overlayBitmap = null;
			}
			newSize = Math.max(newSize, minBitmapSize);
			try {
				baseBitmap = Bitmap.createBitmap(newSize, newSize, Bitmap.Config.ARGB_8888);
				overlayBitmap = Bitmap.createBitmap(newSize, newSize, Bitmap.Config.ARGB_8888);
			} catch (OutOfMemoryError e) {
				baseBitmap = Bitmap.createBitmap(minBitmapSize, minBitmapSize, Bitmap.Config.ARGB_8888);
				overlayBitmap = Bitmap.createBitmap(minBitmapSize, minBitmapSize, Bitmap.Config.ARGB_8888);
			}
			// -1 marks that the new bitmaps hold nothing drawn yet.
			cacheKey = -1;
		}
	}

	/**
	 * Angle 0 points to 12 o'clock and increases clockwise. Example: angle π/2, radius 10, cx 50
	 * gives x 60.
	 */
	public static float pointX(float angle, float radius, float cx) {
		return radius * (float) Math.sin((double) angle) + cx;
	}

	public static float pointY(float angle, float radius, float cy) {
		// Subtracting from cy because screen y grows downward; at angle 0 with radius 10, cy 50
		// gives y 40, above the centre.
		return cy - radius * (float) Math.cos((double) angle);
	}

	public final void drawFace(Context context, Bitmap b, ClockFaceModel model, boolean staticOnly) {
		int size = model.scaledSize(b);
		float cx = b.getHeight() / 2f;
		float cy = b.getHeight() / 2f;
		// Clears to fully transparent so pixels outside the round face stay see-through.
		b.eraseColor(0);
		Canvas c = canvas;
		c.setBitmap(b);
		Paint p = paint;
		p.reset();
		p.setFlags(Paint.ANTI_ALIAS_FLAG);

		// Every radius and stroke below is a fixed fraction of the face size, so the whole face
		// scales with it.
		float rScale = 0.95f;
		float rOuter = rScale * size / 2f;
		rScale = 0.905f;
		float rInside = rScale * size / 2f;
		rScale = 0.9f;
		float rDial = rScale * size / 2f;
		float rTickVis = 0.87f * size / 2f;
		float rTickHit = 0.8f * size / 2f;
		float rNumbers = 0.7f * size / 2f;
		float rLogo = 0.075f * size;
		float rSeconds = 0.82f * size / 2f;
		float sTickThin = 0.002f * size;
		float sTickWide = 0.005f * size;
		float sNumbers = 0.11f * size;

		// Rim colours are the primary colour at half and quarter brightness per channel. Example:
		// 0xff0080ff gives (0, 64, 127) and (0, 32, 63).
		int dl = Color.red(model.primaryColor) >> 1;
		int dm = Color.green(model.primaryColor) >> 1;
		int dh = Color.blue(model.primaryColor) >> 1;
		int ierim1 = Color.rgb(dl, dm, dh);
		int ierim2 = Color.rgb(dl >> 1, dm >> 1, dh >> 1);
		p.setShader(new LinearGradient(0, 0, size, size, ierim1, ierim2, Shader.TileMode.CLAMP));
		c.drawCircle(cx, cy, rOuter, p);
		// The inner ring uses the reversed gradient over the outer one, giving a bevelled rim.
		p.setShader(new LinearGradient(0, 0, size, size, ierim2, ierim1, Shader.TileMode.CLAMP));
		c.drawCircle(cx, cy, rInside, p);
		p.setShader(null);
		p.setColor(model.blackDial ? Color.BLACK : ierim2);
		c.drawCircle(cx, cy, rDial, p);
		p.setShader(null);
		p.setColor(0xffd0d0d0);
		// 60 ticks, 6° apart. Every fifth (hour) tick runs inward from 0.87 to 0.80 of the half
		// size and is drawn wider; the rest stop at 0.82 and are thin.
		for (int i = 0; i < 60; i++) {
			float th = (float) Math.toRadians(i * 6);
			float sx1 = pointX(th, rTickVis, cx);
			float sy1 = pointY(th, rTickVis, cy);
			float sx2;
			float sy2;
			if (i % 5 == 0) {
				sx2 = pointX(th, rTickHit, cx);
				sy2 = pointY(th, rTickHit, cy);
				p.setStrokeWidth(sTickWide);
			} else {
				sx2 = pointX(th, rSeconds, cx);
				sy2 = pointY(th, rSeconds, cy);
				p.setStrokeWidth(sTickThin);
			}
			c.drawLine(sx1, sy1, sx2, sy2, p);
		}

		p.setTextSize(sNumbers);
		p.setTextAlign(Paint.Align.CENTER);
		p.setTypeface(dialTypeface);
		// The height of "0" is used to centre each numeral vertically on its point.
		p.getTextBounds("0", 0, 1, textBounds);
		String wText2;
		for (int i = 0; i < 60; i++) {
			float th = (float) Math.toRadians(i * 6);
			wText2 = "";
			if (i % 5 == 0) {
				int n = i / 5;
				// Position 0 (12 o'clock) is labelled 12, not 0.
				if (n == 0) {
					n = 12;
				}
				float tx = pointX(th, rNumbers, cx);
				float ty = pointY(th, rNumbers, cy);
				float ofx = 0f;
				// Per-numeral horizontal nudges for 3, 9 and 10, plus a small shift applied to
				// every numeral below.
				switch (n) {
					case 3:
						ofx = size / 75f;
						break;
					case 9:
						ofx = -size / 100f;
						break;
					case 10:
						ofx = size / 75f;
						break;
					default:
						break;
				}
				tx += ofx;
				ofx = 0.003f * size;
				c.drawText(Integer.toString(n) + wText2, tx + ofx, ty + textBounds.height() / 2, p);
			}
		}

		// Integer division: an odd size such as 967 gives halfSize 483.
		float halfSize = size / 2;
		p.setTextAlign(Paint.Align.CENTER);
		p.setTextSize(rLogo / 2f);
		// The logo sits 0.36 × halfSize above centre (0.45 × 0.8), at half the label text size.
		c.drawText(model.logoText, cx, cy - 0.45f * halfSize * 0.8f, p);

		p.setTextSize(rLogo);
		p.getTextBounds("0", 0, 1, textBounds);
		Calendar cal2 = Calendar.getInstance();
		float span1 = labelOffsets[1] - labelOffsets[0];
		wText2 = "";
		// Maximum label width = |−0.22 − (−0.52)| × rOuter × 0.94 = 0.282 × rOuter.
		float wMax2 = Math.abs(span1) * rOuter * 0.94f;
		Rect labelBounds = new Rect();

		// Slot codes: 1 weekday, 2 battery percentage, 3 month, 4 day of month; any other code
		// leaves the slot empty. Date text is upper-cased.
		for (int i = 0; i < model.slotValues.length; i++) {
			int tag = model.slotValues[i];
			String text;
			SimpleDateFormat format;
			switch (tag) {
				case 1:
					format = weekdayFormat;
					text = wText2;
					break;
				case 2:
					text = ((BatteryManager) context.getSystemService(Context.BATTERY_SERVICE))
							.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) + "%";
					format = null;
					break;
				case 3:
					format = monthFormat;
					text = wText2;
					break;
				case 4:
					format = dayFormat;
					text = wText2;
					break;
				default:
					continue;
			}
			if (format != null) {
				text = format.format(cal2.getTime()).toUpperCase();
			}
			// The size is restored before each label so one shrunken label does not shrink the
			// next.
			p.setTextSize(rLogo);
			float tw2 = p.measureText(text);
			if (tw2 > wMax2) {
				// A label too wide is scaled by wMax2 / width so it just fits; the min keeps the
				// size from ever growing.
				p.setTextSize(Math.min(p.getTextSize() * (wMax2 / tw2), p.getTextSize()));
			}
			p.getTextBounds("A", 0, 1, labelBounds);
			float tx = cx + labelOffsets[i] * rOuter;
			// The labels sit on the horizontal centre line, centred vertically by the height of
			// "A".
			float ty = cy + labelBounds.height() / 2;
			c.drawText(text, tx, ty, p);
		}
		// The time is drawn at the labels' full size, whatever size the last label was shrunk to.
		if (model.showDigitalClock) {
			p.setTextSize(rLogo);
			SimpleDateFormat f = use24Hour ? format24h : format12h;
			String text = f.format(cal2.getTime());
			float tx = cx;
			// The time is placed 0.4 × halfSize below the centre.
			float ty = cy + halfSize * 0.4f;
			int ity = (int) ty;
			c.drawText(text, tx, ty, p);
			if (!use24Hour) {
				// measure a text length(without ap)
				p.getTextBounds(text, 0, text.length(), labelBounds);
				p.getTextBounds(text, 0, text.length(), textBounds);
				// measure a text length(ap)
				f = amPmFormat;
				String i = f.format(cal2.getTime());
				// The AM/PM marker is cut to at most two characters.
				if (i.length() > 2) {
					i = i.substring(0, 2);
				}
				// draw ap(half size)
				float tw2 = p.measureText(text);
				p.setTextSize(p.getTextSize() / 2f);
				p.setTextAlign(Paint.Align.LEFT);
				p.getTextBounds("A", 0, 1, textBounds);
				// The marker starts at the right edge of the centred time (cx + width / 2),
				// prefixed with a narrow no-break space, and is raised by the height of "A" at
				// half size.
				c.drawText("\u202F" + i, (tw2 / 2f) + cx, ity - textBounds.height(), p);
				p.setTextAlign(Paint.Align.CENTER);
			}
		}
		// center pin
		p.setColor(Color.WHITE);
		c.drawCircle(cx, cy, 0.025f * size, p);
		// staticOnly leaves the hands off the face.
		if (!staticOnly) {
			drawHand(0, b, model, false);
			drawHand(1, b, model, false);
		}
	}

	/**
	 * hand is 0 for hour, 1 for minute, 2 for second.
	 */
	public final void drawHand(int hand, Bitmap b, ClockFaceModel model, boolean staticOnly) {
		Canvas c = canvas;
		c.setBitmap(b);
		int size = model.scaledSize(b);
		float cx = b.getHeight() / 2f;
		float cy = b.getHeight() / 2f;
		float span = 0.5f * size;

		// set draw context.
		Calendar cal2 = Calendar.getInstance();
		Paint p = paint;
		p.reset();
		p.setFlags(Paint.ANTI_ALIAS_FLAG);
		// The drop shadow is only applied to live hands.
		if (!staticOnly) {
			p.setShadowLayer(size / 200f, size / 150f, size / 150f, 0x60000000);
		}
		// setup hand angle.
		float deg = 0;
		// With staticOnly the angle stays 0, so the hand points to 12.
		if (!staticOnly) {
			switch (hand) {
				case 0:
					// set current hour.
					deg = cal2.get(Calendar.HOUR);
					// HOUR runs 0–11; adding the minute fraction moves the hour hand smoothly.
					// Example: 3:30 gives 3.5 × 30 = 105°.
					deg += cal2.get(Calendar.MINUTE) / 60f;
					deg = deg * 360 / 12;
					break;
				case 1:
					// set current minute.
					deg = cal2.get(Calendar.MINUTE) * 6;
					break;
				case 2:
					// set current second.
					deg = cal2.get(Calendar.SECOND) * 6;
					break;
			}
		}

		// draw center axis and hands.
		if (hand == 1) {
			if (!staticOnly) {
				p.setAlpha(0);
				c.drawCircle(cx, cy, span * 0.05f, p);
				p.setAlpha(255);
			}
		}
		float th = (float) Math.toRadians(deg);
		if (hand == 2) {
			// draw second hand
			// second hand has a thin tip and a thicker tail.
			float rHand = span * 0.82f;
			float rTail = span * 0.25f;

			// paint tip
			p.setColor(model.primaryColor);
			float x1 = pointX(th, rHand, cx);
			float y1 = pointY(th, rHand, cy);
			p.setStrokeWidth(0.01f * size);
			c.drawLine(x1, y1, cx, cy, p);

			// paint tail
			x1 = pointX((float) (th + Math.PI), rTail, cx);
			y1 = pointY((float) (th + Math.PI), rTail, cy);
			p.setStrokeWidth(0.02f * size);
			c.drawLine(x1, y1, cx, cy, p);

			// The shadow is cleared so the hub circle below casts none.
			p.clearShadowLayer();

			c.drawCircle(cx, cy, span * 0.04f, p);
		} else {
			// draw hour hand or minute hand
			// fill white, opacity 75%
			p.setColor(0xffffffff);
			// Alpha 192 of 255 gives the 75% opacity.
			p.setAlpha(192);

			// Hour hand: shorter and with wider shoulders; minute hand: longer and slimmer. All
			// lengths are fractions of half the face size.
			float rOuterWide = (hand == 0 ? 0.035f : 0.033f) * span;
			float rOuter = (hand == 0 ? 0.57f : 0.8f) * span;
			float rInner = (hand == 0 ? 0.39f : 0.7f) * span;
			float thDiff = (hand == 0 ? 0.15f : 0.05f);

			// draw hand
			Path path = handPath;
			// The path runs from the tip to a shoulder at +thDiff, then to two base points
			// perpendicular (±90°) to the hand, then to the other shoulder, and closes back to the
			// tip.
			path.reset();
			float x1 = pointX(th, rOuter, cx);
			float y1 = pointY(th, rOuter, cy);
			path.moveTo(x1, y1);
			x1 = pointX(th + thDiff, rInner, cx);
			y1 = pointY(th + thDiff, rInner, cy);
			path.lineTo(x1, y1);
			x1 = pointX(th + (float) (Math.PI / 2), rOuterWide, cx);
			y1 = pointY(th + (float) (Math.PI / 2), rOuterWide, cy);
			path.lineTo(x1, y1);
			x1 = pointX(th - (float) (Math.PI / 2), rOuterWide, cx);
			y1 = pointY(th - (float) (Math.PI / 2), rOuterWide, cy);
			path.lineTo(x1, y1);
			x1 = pointX(th - thDiff, rInner, cx);
			y1 = pointY(th - thDiff, rInner, cy);
			path.lineTo(x1, y1);
			path.close();
			c.drawPath(path, p);

			// The shadow is cleared so the minute-hand axis circle has none.
			p.clearShadowLayer();

			if (hand == 1) {
				// draw axis
				c.drawCircle(cx, cy, span * 0.05f, p);
			}
		}
	}

	public final Bitmap composeFrame(ClockFaceModel model) {
		Bitmap b = baseBitmap;
		// The overlay is cleared, given a copy of the base, then the second hand is drawn on top.
		// Both buffers must already exist via resizeBuffers.
		if (model.showSecondHand) {
			Bitmap b2 = overlayBitmap;
			b2.eraseColor(0);
			Canvas c = canvas;
			c.setBitmap(b2);
			c.drawBitmap(b, 0, 0, null);
			drawHand(2, b2, model, false);
			return b2;
		}
		return b;
	}
}
