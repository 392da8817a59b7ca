/*
 * Stand-in for the mobile ads SDK, which is not available here. It has only the members this app
 * calls and serves no real ads.
 */
package com.yandex.mobile.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequestConfiguration;

/**
 * Loads at once: the listener gets an ad for the requested unit on the main thread.
 */
public final class InterstitialAdLoader {
    private InterstitialAdLoadListener listener;

    public InterstitialAdLoader(Context context) {
    }

    public void setAdLoadListener(InterstitialAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(final AdRequestConfiguration configuration) {
        final InterstitialAdLoadListener target = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onAdLoaded(new InterstitialAd(configuration.adUnitId));
                }
            }
        });
    }
}
