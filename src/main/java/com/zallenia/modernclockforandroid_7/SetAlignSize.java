/*
 * Screen for adjusting the clock's face size and its horizontal and vertical offset, with a live
 * preview. Changes go only to the in-memory clockView.settings while the user edits. Pressing OK
 * writes size, dx and dy to the default preferences, asks the clock to refresh, and closes the
 * screen.
 */
package com.zallenia.modernclockforandroid_7;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import app.clock.BaseClockActivity;

import helpers.ClockController;

public class SetAlignSize extends BaseClockActivity
        implements SeekBar.OnSeekBarChangeListener {

    public SeekBar sizeSeekBar;
    /**
     * Smallest face size, chosen so that the seek bar's maximum maps to a size of exactly 100.
     */
    public int sizeBase;

    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.center_horizontal:
                updateBackground();
                // A zero offset puts the face in the middle on that axis.
                clockView.settings.offsetX = 0;
                fadeOut();
                break;
            case R.id.center_vertical:
                updateBackground();
                clockView.settings.offsetY = 0;
                fadeOut();
                break;
            case R.id.ok:
                SharedPreferences.Editor prefs = PreferenceManager.
                        getDefaultSharedPreferences(getApplicationContext()).edit();
                // Size is stored as progress plus base. For example, with a maximum of 80 the base
                // is 20, so progress 30 is saved as 50.
                prefs.putInt("size", sizeSeekBar.getProgress() + sizeBase);
                prefs.putInt("dx", clockView.settings.offsetX);
                prefs.putInt("dy", clockView.settings.offsetY);
                prefs.apply();
                ClockController.refreshClock(this);
                finish();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        updateBackground();
        // The size is read back from the seek bar rather than taken from the callback argument;
        // the two hold the same progress value.
        clockView.settings.faceSize = sizeSeekBar.getProgress() + sizeBase;
        fadeOut();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.set_align_size);
        // clockView is used only after super.onCreate, which runs after the layout has been set.
        super.onCreate(savedInstanceState);
        sizeSeekBar = findViewById(R.id.seekBarSize);
        // For example, a seek bar maximum of 80 gives a base of 20, so sizes range from 20 to 100.
        sizeBase = 100 - sizeSeekBar.getMax();
        sizeSeekBar.setOnSeekBarChangeListener(this);
        // The listener is attached before the progress is set, so setting the progress may fire
        // onProgressChanged with the stored size.
        sizeSeekBar.setProgress(clockView.settings.faceSize - sizeBase);
        ClockController.showHint(this, "align_hint");
    }

}
