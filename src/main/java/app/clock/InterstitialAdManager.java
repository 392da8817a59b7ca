/*
 * Keeps one interstitial ad in a static field shared by the whole process and starts loading it
 * through the ads SDK loader, using the ad unit id from string resources.
 */
package app.clock;

import android.content.Context;

import com.zallenia.modernclockforandroid_7.R;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import ads.AdLoadListener;

public abstract class InterstitialAdManager {

    public static InterstitialAd interstitialAd = null;

    /**
     * Initiate interstitialAd loading.
     * @param context - context used to load the ad.
     */
    public static void
    loadInterstitialAd( final Context context )
    {
        // Cleared first so the previous ad is not used while a new one loads; the AdLoadListener
        // receives the result of this load.
        interstitialAd = null;
        InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader( context );
        interstitialAdLoader.setAdLoadListener( new AdLoadListener( context ));
        final AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration
                .Builder( context.getString( R.string.yandex_interstitial_id ))
                .build();
        interstitialAdLoader.loadAd( adRequestConfiguration );
    }
}
