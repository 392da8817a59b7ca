/*
 * Screen for the time-to-speech settings: how often the time is spoken and whether a double tap
 * speaks it. The interval spinner is built from a string array whose entries after the first are
 * numbers of minutes. OK saves the selected interval and the double-tap flag, broadcasts the
 * change, refreshes the clock and closes the screen. The menu opens the system text-to-speech
 * settings or speaks the time as a test.
 */
package com.zallenia.modernclockforandroid_7;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;

import app.clock.BaseClockActivity;
import app.clock.SwitchCheckListener;

import speech.TimeSpeaker;

import helpers.ClockController;

public class SetTimeToSpeech extends BaseClockActivity {
    public int[] intervalValues;
    public String[] intervalLabels;
    public Spinner intervalSpinner;

    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.ok:
                PreferenceManager.
                        getDefaultSharedPreferences(getApplicationContext()).
                        edit().
                        putInt("tts_by_interval", intervalValues[intervalSpinner.getSelectedItemPosition()]).
                        putBoolean("tts_double_tap", clockView.settings.ttsDoubleTap).
                        apply();
                ClockController.broadcastChange(this, 0);
                ClockController.refreshClock(this);
                finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.set_time_to_speech);
        super.onCreate(savedInstanceState);
        // interval between two #TTS, spinner
        intervalLabels = getResources().getStringArray(R.array.time_interval);
        // Entry 0 keeps the value 0 and its label as written; the other entries hold numbers of
        // minutes.
        intervalValues = new int[intervalLabels.length]; // labels to ints
        String minutes = getString(R.string.minutes);
        // Only the first letter of the minutes word is used as the unit; an empty string is left
        // as it is.
        if (minutes.length() > 0) {
            minutes = minutes.substring(0, 1);
        }
        int intervalSelect = 0;
        for (int i = 0;
             i < intervalLabels.length;
             i++) {
            if (i != 0) { // starting at 1
                // The label is parsed before the unit is appended. For example, "15" gives the
                // value 15 and the label "15 m." when the minutes word starts with "m".
                intervalValues[i] = Integer.parseInt(intervalLabels[i]);
                intervalLabels[i] = intervalLabels[i] + " " + minutes + ".";
            }
            // The selection is the entry whose value equals the stored interval; if none matches,
            // entry 0 is selected.
            if (intervalValues[i] == clockView.settings.ttsInterval) {
                intervalSelect = i;
            }
        }
        intervalSpinner = findViewById(R.id.interval);
        ArrayAdapter aa = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item, intervalLabels);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        intervalSpinner.setAdapter(aa);
        intervalSpinner.setSelection(intervalSelect);
        CheckBox cb = findViewById(R.id.by_double_tap);
        cb.setChecked(clockView.settings.ttsDoubleTap);
        cb.setOnCheckedChangeListener(new SwitchCheckListener(this, 2));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tts, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.settings) {
            Intent i = new Intent();
            i.setAction("com.android.settings.TTS_SETTINGS");
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The intent is started only if some activity can handle it, so a device without that
            // settings screen does nothing instead of crashing.
            if (i.resolveActivity(getPackageManager()) != null) {
                startActivity(i);
            }
        } else if (id == R.id.test) {
            TimeSpeaker.speakTime(this);
        }

        return super.onOptionsItemSelected(item);
    }

}
