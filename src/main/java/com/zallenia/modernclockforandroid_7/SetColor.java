/*
 * Screen for choosing the clock's primary and background colors and the black dial option. The
 * buttons open a color picker seeded with the current color, and the button tints show the colors
 * held in clockView.settings. OK saves the three values to the default preferences, broadcasts the
 * change, refreshes the clock and closes the screen.
 */
package com.zallenia.modernclockforandroid_7;

import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import app.clock.BaseClockActivity;
import app.clock.ColorPickerFragment;
import app.clock.ColorPickerHost;
import app.clock.SwitchCheckListener;

import helpers.ClockController;

public class SetColor extends BaseClockActivity implements ColorPickerHost {

    /**
     * Tints every non-null compound drawable of the button; unused drawable slots are null and are
     * skipped. OR-ing in 0xff000000 forces full opacity, so for example 0x00336699 becomes
     * 0xff336699. SRC_IN keeps the icon's shape and replaces its pixels with that color.
     */
    public void setButtonColor(int id, int color) {
        Button button = findViewById(id);
        Drawable[] compoundDrawables = button.getCompoundDrawables();
        for (Drawable compoundDrawable : compoundDrawables) {
            if (compoundDrawable == null) continue;
            compoundDrawable.setColorFilter(new PorterDuffColorFilter(0xff000000 | color, PorterDuff.Mode.SRC_IN));
        }
    }

    /**
     * The button id is passed as the request code so the picked color can be matched to the button
     * that opened the dialog.
     */
    public void showColorDialog(int id, int title, int color) {
        String dialogTitle = getString(title);
        ColorPickerFragment fragment = new ColorPickerFragment();
        Bundle args = new Bundle();
        args.putString("title", dialogTitle);
        args.putInt("color", color);
        args.putInt("request_code", id);
        fragment.setArguments(args);
        fragment.show(getFragmentManager(), "color");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.set_color);
        // The layout is set before super.onCreate, and clockView is read only after it.
        super.onCreate(savedInstanceState);
        setButtonColor(R.id.color_primary, clockView.settings.primaryColor);
        setButtonColor(R.id.color_back, clockView.settings.backColor);
        // black dial option
        CheckBox blackDial = findViewById(R.id.black_dial);
        blackDial.setChecked(clockView.settings.blackDial);
        blackDial.setOnCheckedChangeListener(new SwitchCheckListener(this, 1));
    }

    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.color_primary:
                showColorDialog(view.getId(),
                        R.string.primary,
                        clockView.settings.primaryColor);
                break;
            case R.id.color_back:
                showColorDialog(view.getId(),
                        R.string.color_back,
                        clockView.settings.backColor);
                break;
            case R.id.ok:
                SharedPreferences.Editor prefs = PreferenceManager.
                        getDefaultSharedPreferences(getApplicationContext()).edit();
                prefs.putInt("color_primary", clockView.settings.primaryColor);
                prefs.putInt("color_back", clockView.settings.backColor);
                prefs.putBoolean("show_black_dial", clockView.settings.blackDial);
                prefs.apply();
                // The change is broadcast before the clock is refreshed, then the screen closes.
                ClockController.broadcastChange(this, 0);
                ClockController.refreshClock(this);
                finish();
        }
    }

}
