/*
 * Stand-in for the mobile ads SDK, which is not available here. It has only the members this app
 * calls and serves no real ads.
 */
package com.yandex.mobile.ads.interstitial;

public interface InterstitialAdLoadListener {
    void onAdLoaded(InterstitialAd ad);
}
