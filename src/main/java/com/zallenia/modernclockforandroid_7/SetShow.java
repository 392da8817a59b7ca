/*
 * Screen for choosing what appears in each info slot of the clock, whether the digital clock and
 * the second hand are shown, and the logo text. Each slot button opens a popup menu, and its label
 * shows the current value from clockView.settings.slotValues. OK saves every slot and flag to the
 * default preferences, broadcasts the change, refreshes the clock and closes the screen.
 */
package com.zallenia.modernclockforandroid_7;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import app.clock.BaseClockActivity;
import app.clock.LogoTextWatcher;
import app.clock.PopupMenuOpener;
import app.clock.ToggleCheckListener;

import java.util.ArrayList;

import helpers.ClockController;

public class SetShow extends BaseClockActivity {

    /**
     * Each slot value is an index into this list, so the order of the adds in onCreate fixes the
     * meaning of values 0 to 4.
     */
    public final ArrayList slotLabels = new ArrayList<String>();

    /**
     * Button ids are looked up by name, "slot_0", "slot_1" and so on, so the layout must hold one
     * button per entry in slotValues. A value of 3, for example, shows the month label.
     */
    public void refreshSlots() {
        for (int i = 0; i < clockView.settings.slotValues.length; i++) {
            int labelId = getResources().getIdentifier("slot_" + i,
                    "id", getPackageName());
            Button button = findViewById(labelId);
            button.setText((CharSequence) slotLabels.get(clockView.settings.slotValues[i]));
        }
        fadeOut();
    }

    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.ok:
                SharedPreferences.Editor prefs = PreferenceManager.
                        getDefaultSharedPreferences(getApplicationContext()).edit();
                for (int i = 0; i < clockView.settings.slotValues.length; i++) {
                    // Slot preferences use the same "slot_" + index naming as the button ids.
                    prefs.putInt("slot_" + i,
                            clockView.settings.slotValues[i]);
                }
                prefs.putBoolean("show_digital_clock", clockView.settings.showDigitalClock);
                prefs.putBoolean("show_second_hand", clockView.settings.showSecondHand);
                prefs.putString("logo_text", clockView.settings.logoText);
                prefs.apply();
                ClockController.broadcastChange(this, 0);
                ClockController.refreshClock(this);
                finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.set_show);
        super.onCreate(savedInstanceState);
        // slot names
        slotLabels.add("─");
        slotLabels.add(getString(R.string.day_of_week));
        slotLabels.add(getString(R.string.show_battery));
        slotLabels.add(getString(R.string.month));
        slotLabels.add(getString(R.string.date));
        // buttons, display names
        for (int i = 0; i < clockView.settings.slotValues.length; i++) {
            int buttonId = getResources().getIdentifier("slot_" + i,
                    "id", getPackageName());
            Button button = findViewById(buttonId);
            // The slot index is passed so the popup can update the right entry in slotValues.
            button.setOnClickListener(new PopupMenuOpener(this, buttonId, i));
        }
        // Called only after the label list is filled, because refreshSlots indexes into it.
        refreshSlots();
        CheckBox cb = findViewById(R.id.show_digital_clock);
        cb.setChecked(clockView.settings.showDigitalClock);
        cb.setOnCheckedChangeListener(new ToggleCheckListener(this, 0));
        cb = findViewById(R.id.show_second_hand);
        cb.setChecked(clockView.settings.showSecondHand);
        cb.setOnCheckedChangeListener(new ToggleCheckListener(this, 1));
        EditText et = findViewById(R.id.logo_text);
        et.setText(clockView.settings.logoText);
        et.addTextChangedListener(new LogoTextWatcher(this, 1));
        // The logo text field is set up with its text and watcher but then hidden.
        findViewById(R.id.logo_text).setVisibility(View.GONE);
    }
}
