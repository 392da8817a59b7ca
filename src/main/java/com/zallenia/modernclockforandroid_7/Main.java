/*
 * Shows the clock and listens for the app's settings-changed broadcast while it exists. It also
 * starts loading an interstitial ad, which is shown when the settings item is picked if one has
 * loaded by then.
 */
package com.zallenia.modernclockforandroid_7;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import app.clock.BaseClockActivity;
import app.clock.ClockBroadcastReceiver;
import app.clock.CompatApi;
import app.clock.InterstitialAdManager;

import helpers.ClockController;

/**
 * The clock screen. Settings saved on the settings screens reach it through the settings-changed
 * broadcast.
 */
public class Main extends BaseClockActivity {

    /**
     * Built together with the activity, so the same instance is registered in onCreate and
     * unregistered in onDestroy.
     */
    public final ClockBroadcastReceiver receiver = new ClockBroadcastReceiver(this, 0);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.main);
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter(ClockController.ACTION_SETTINGS_CHANGED);
        if (Build.VERSION.SDK_INT >= 34) {
            CompatApi.registerReceiver(this, receiver, filter);
        } else {
            registerReceiver(receiver, filter);
        }
        // The load finishes later through AdLoadListener, so the field may still be null at the
        // first menu tap.
        InterstitialAdManager.loadInterstitialAd(this);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.settings) {
            startActivity(new Intent(this, PreferenceActivityMy.class));
            // The field stays null until a load succeeds; until then, opening settings shows no
            // ad.
            if (InterstitialAdManager.interstitialAd != null) {
                InterstitialAdManager.interstitialAd.show(this);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
