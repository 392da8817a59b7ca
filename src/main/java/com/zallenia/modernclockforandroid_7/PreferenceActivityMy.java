package com.zallenia.modernclockforandroid_7;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import app.clock.PreferenceNavigationListener;

import helpers.ClockController;

/**
 * The settings list: one entry per settings screen, and the keep-screen-on check box.
 */
public class PreferenceActivityMy extends PreferenceActivity implements Preference.OnPreferenceChangeListener {

    public static final String[] SCREEN_KEYS = {"set_align_size", "set_color", "set_show",
            "set_time_to_speech", "set_image", "set_topmost"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        for (int i = 0; i < SCREEN_KEYS.length; i++) {
            findPreference(SCREEN_KEYS[i]).setOnPreferenceClickListener(new PreferenceNavigationListener(this, i));
        }
        findPreference("keep_screen_on").setOnPreferenceChangeListener(this);
    }

    /**
     * The check box saves its value itself; the broadcast, delivered after that, tells Main.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        ClockController.broadcastChange(this, 0);
        return true;
    }
}
