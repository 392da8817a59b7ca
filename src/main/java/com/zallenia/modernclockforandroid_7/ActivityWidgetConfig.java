/*
 * Runs when a widget is placed. It reads the saved second-hand choice into the preview clock and
 * lets a check box change it. On OK it saves the choice, redraws every placed widget and returns
 * the widget id to the host.
 */
package com.zallenia.modernclockforandroid_7;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;

import app.clock.BaseClockActivity;
import app.clock.SwitchCheckListener;

import helpers.ClockController;

/**
 * Opens when a widget is placed: chooses whether the widget shows a second hand.
 */
public class ActivityWidgetConfig extends BaseClockActivity {
    public int widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.widget_config);
        super.onCreate(savedInstanceState);
        // Backing out leaves the widget unplaced.
        setResult(RESULT_CANCELED);
        // Without the extra, the id stays invalid and is returned as it is on OK.
        widgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        // Defaults to true when nothing has been saved yet.
        clockView.settings.showSecondHand = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("show_second_hand_widget", true);
        CheckBox cb = findViewById(R.id.show_second_hand);
        cb.setChecked(clockView.settings.showSecondHand);
        cb.setOnCheckedChangeListener(new SwitchCheckListener(this, 0));
    }

    public void onClick(View view) {
        if (view.getId() == R.id.ok) {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putBoolean("show_second_hand_widget", clockView.settings.showSecondHand).apply();
            // The save must come first, because refreshClock reads this preference back to decide
            // whether to draw the second hand.
            ClockController.refreshClock(this);
            // The host keeps the new widget only on RESULT_OK with the same widget id.
            setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
            finish();
        }
    }
}
