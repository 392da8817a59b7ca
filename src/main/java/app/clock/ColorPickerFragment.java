/*
 * Dialog for picking an RGB colour with three seek bars, a sample view, a row of preset colours
 * and a row of shades of the current colour. onCreateDialog reads the "color", "title" and
 * "request_code" arguments, inflates the layout, animates the bars to the starting colour and
 * builds both rows. Each cell keeps its colour in its tag. Preset clicks go to ModeClickListener,
 * shade clicks to TagSelectListener and OK to ColorDialogClickListener, each given this fragment.
 * Any bar change recolours the sample.
 */
package app.clock;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zallenia.modernclockforandroid_7.R;

public final class ColorPickerFragment extends DialogFragment implements
		SeekBar.OnSeekBarChangeListener {

	public SeekBar redSeekBar;
	public SeekBar greenSeekBar;
	public SeekBar blueSeekBar;
	public TextView textView;
	public View view;
	public int requestCode;
	/**
	 * RGB values without alpha; alpha is added wherever they are used. The count of 13 sets the
	 * cell count of both rows and the width of the shade bitmap.
	 */
	public static final int[] presetColors = { 0xff0000, 0xff8000, 0xffff00,
		0x80ff00, 0x00ff00, 0x00ff80, 0x00ffff, 0x0080ff, 0x0000ff,
		0x8000ff, 0xff00ff, 0xff0080, 0x808080, };
	
	/**
	 * Each channel gets its own 500 ms animator from the bar's current progress, so all three move
	 * together. The alpha of targetColor is ignored. The three seek bars must already be assigned.
	 */
	public final void animateToColor(final int targetColor) {
		ValueAnimator aniR = ValueAnimator.ofInt(redSeekBar.getProgress(), Color.red(targetColor));
		aniR.setDuration(500);
		aniR.addUpdateListener(new ProgressAnimationListener(redSeekBar));
		aniR.start();
		ValueAnimator aniG = ValueAnimator.ofInt(greenSeekBar.getProgress(), Color.green(targetColor));
		aniG.setDuration(500);
		aniG.addUpdateListener(new ProgressAnimationListener(greenSeekBar));
		aniG.start();
		ValueAnimator aniB = ValueAnimator.ofInt(blueSeekBar.getProgress(), Color.blue(targetColor));
		aniB.setDuration(500);
		aniB.addUpdateListener(new ProgressAnimationListener(blueSeekBar));
		aniB.start();
	}

	public final void updateGradient(final int currentColor) {
		// The colour is forced opaque before use.
		final int color = 0xff000000 | currentColor;
		// The bitmap has one pixel per cell, so sampling pixel i gives cell i a point on a black →
		// colour → white ramp. The first cell is near black, the middle (6) is the colour, and the
		// last is near white.
		final Bitmap b = Bitmap.createBitmap(presetColors.length, 1,
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setShader(new LinearGradient(0, 0, b.getWidth(), 0, new int[] {
			0xff000000, color, 0xffffffff }, null, Shader.TileMode.CLAMP));
		c.drawPaint(p);
		LinearLayout gradient = view.findViewById(R.id.gradient);
		for (int i = 0; i < presetColors.length; i++) {
			int colorAt = b.getPixel(i, 0);
			// For a grey colour (equal channels), the end cells are set to exact black and white.
			if (Color.blue(color) == Color.red(color)
					&& Color.blue(color) == Color.green(color)) {
				if (i == 0) { // black
					colorAt = 0xff000000;
				} else if (i == presetColors.length - 1) { // white
					colorAt = 0xffffffff;
				}
			}
			TextView t = (TextView) gradient.getChildAt(i);
			// The previous tag is the animation's start colour and the new colour becomes the tag.
			// Tags must be Integers; the first call starts from the 0 set in onCreateDialog.
			int current = ((Integer) t.getTag()).intValue();
			t.setTag(colorAt);
			ObjectAnimator.ofObject(t, "backgroundColor",
					new ArgbEvaluator(), current, colorAt).setDuration(500)
					.start();
		}
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		// getArguments() must be set, with these keys, before the dialog is created.
		final int orgColor = getArguments().getInt("color");
		String title = getArguments().getString("title");
		requestCode = getArguments().getInt("request_code");

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		final LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.pref_color, null);

		redSeekBar = view.findViewById(R.id.seekBarR);
		greenSeekBar = view.findViewById(R.id.seekBarG);
		blueSeekBar = view.findViewById(R.id.seekBarB);
		textView = view.findViewById(R.id.textView);
		// Needs the seek bars found above.
		animateToColor(orgColor);
		redSeekBar.setOnSeekBarChangeListener(this);
		greenSeekBar.setOnSeekBarChangeListener(this);
		blueSeekBar.setOnSeekBarChangeListener(this);

		// set tint styles
		redSeekBar.getProgressDrawable().setColorFilter(0xffffffff, PorterDuff.Mode.SRC_IN);
		redSeekBar.getThumb().setColorFilter(0xffffffff, PorterDuff.Mode.SRC_IN);
		greenSeekBar.getProgressDrawable().setColorFilter(0xffffffff, PorterDuff.Mode.SRC_IN);
		greenSeekBar.getThumb().setColorFilter(0xffffffff, PorterDuff.Mode.SRC_IN);
		blueSeekBar.getProgressDrawable().setColorFilter(0xffffffff, PorterDuff.Mode.SRC_IN);
		blueSeekBar.getThumb().setColorFilter(0xffffffff, PorterDuff.Mode.SRC_IN);

		// add color preset
		DisplayMetrics metrics = view.getResources().getDisplayMetrics();
		int svSize = Math.min(metrics.widthPixels, metrics.heightPixels) / 15;
		int minPresetHeight = getResources().getDimensionPixelSize(R.dimen.dp_min);
		LinearLayout preset = view.findViewById(R.id.preset);
		LinearLayout gradient = view.findViewById(R.id.gradient);
		// With width 0 and weight 1, the cells share the row width equally; every cell after the
		// first gets a small left margin.
		LinearLayout.LayoutParams firstParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
		LinearLayout.LayoutParams anotherParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
		anotherParams.setMargins(getResources().getDimensionPixelSize(R.dimen.dp_1), 0, 0, 0);
		TagSelectListener tagSelectLis = new TagSelectListener(this);
		ModeClickListener modeClickLis = new ModeClickListener(this);
		for (int i = 0; i < presetColors.length; i++) {
			TextView t = new TextView(view.getContext());
			t.setHeight(minPresetHeight);
			t.setWidth(0);
			t.setBackgroundColor(0xff000000 | presetColors[i]);
			t.setTag(0xff000000 | presetColors[i]);
			t.setOnClickListener(modeClickLis);
			t.setContentDescription(getString(R.string.colors));
			if (i == 0) {
				preset.addView(t, firstParams);
			} else {
				preset.addView(t, anotherParams);
			}
			// gradient cells get their colors from updateGradient
			t = new TextView(view.getContext());
			t.setHeight(minPresetHeight);
			t.setWidth(0);
			t.setOnClickListener(tagSelectLis);
			// Tag 0 is the transparent starting point for the first fade in updateGradient.
			t.setTag(0);
			t.setContentDescription(getString(R.string.colors));
			if (i == 0) {
				gradient.addView(t, firstParams);
			} else {
				gradient.addView(t, anotherParams);
			}
		}
		// Gradient cells are first filled from the dialog's initial colour.
		updateGradient(orgColor);

		return builder.setView(view).setTitle(title).setCancelable(true)
				.setPositiveButton(android.R.string.ok,
						new ColorDialogClickListener(this))
				.setNegativeButton(android.R.string.cancel, null).create();
	}

	/**
	 * change color sample when seek bar changed.
	 */
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// The sample is rebuilt from all three bars, whichever one moved, at full opacity.
		textView.setBackgroundColor(Color.argb(255, redSeekBar.getProgress(),
				greenSeekBar.getProgress(), blueSeekBar.getProgress()));
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		// do nothing
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		// do nothing
	}
}
