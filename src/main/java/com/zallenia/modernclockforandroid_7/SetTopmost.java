/*
 * Settings screen for the floating clock: a switch turns it on or off, and a seek bar sets its
 * size. It reads the current values from a fresh ClockFaceModel and hands changes to
 * SwitchCheckListener and TopmostSizeListener. The size controls are enabled only while the switch
 * is on.
 */
package com.zallenia.modernclockforandroid_7;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SeekBar;
import android.widget.Switch;

import app.clock.ClockFaceModel;
import app.clock.SwitchCheckListener;
import app.clock.TopmostSizeListener;

import helpers.ClockController;

public class SetTopmost extends Activity {

    public Switch enableSwitch;
    public SeekBar sizeSeekBar;
    public final static int defaultValue = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_topmost);
        ClockController.loadBanner(findViewById(R.id.yandex_view), false);

        ClockFaceModel settings = new ClockFaceModel();
        settings.loadSettings(this, false);

        enableSwitch = findViewById(R.id.on);
        enableSwitch.setChecked(settings.topmostOn);
        enableSwitch.setOnCheckedChangeListener(new SwitchCheckListener(this, 3));
        sizeSeekBar = findViewById(R.id.size);
        // Progress 0 to 208 stands for sizes 48 to 256 dp. For example, a stored size of 64 gives
        // progress 16.
        sizeSeekBar.setMax(208);
        sizeSeekBar.setProgress(settings.topmostSize - 48);
        sizeSeekBar.setOnSeekBarChangeListener(new TopmostSizeListener(this));
        // The size bar and its label follow the switch state when the screen opens.
        sizeSeekBar.setEnabled(enableSwitch.isChecked());
        findViewById(R.id.tv_size).setEnabled(enableSwitch.isChecked());
        // Show the Up button in the action bar
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
        ClockController.showHint(this, "topmost_help");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // return to app
            case android.R.id.home:
                // The Up arrow closes this screen and goes back to the screen that opened it.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
