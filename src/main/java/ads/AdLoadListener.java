/*
 * Handles the ad SDK's interstitial load callback by passing each loaded ad to a static field.
 */
package ads;

import android.content.Context;

import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;

import app.clock.InterstitialAdManager;

/**
 * Keeps a loaded interstitial in InterstitialAdManager until Main shows it.
 */
public final class AdLoadListener implements InterstitialAdLoadListener {
    public final Context context;

    public AdLoadListener(Context context) {
        this.context = context;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        // Overwrites any ad stored earlier; Main shows whatever this field holds when its settings
        // item is picked.
        InterstitialAdManager.interstitialAd = ad;
    }
}
