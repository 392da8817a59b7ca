/*
 * Stand-in for the mobile ads SDK, which is not available here. It has only the members this app
 * calls and serves no real ads.
 */
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;

/**
 * A loaded interstitial. Showing it only records the activity it was shown over.
 */
public final class InterstitialAd {
    public final String adUnitId;
    public Activity shownIn;

    InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void show(Activity activity) {
        shownIn = activity;
    }
}
