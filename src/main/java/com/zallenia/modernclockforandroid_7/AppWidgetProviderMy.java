package com.zallenia.modernclockforandroid_7;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import helpers.ClockController;

/**
 * The home-screen clock: an AnalogClock with the app's dial and hands.
 */
public class AppWidgetProviderMy extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        ClockController.refreshClock(context);
    }
}
