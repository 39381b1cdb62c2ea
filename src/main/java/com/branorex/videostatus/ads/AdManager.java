package com.branorex.videostatus.ads;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.branorex.videostatus.R;

public class AdManager {
    public static InterstitialAd interstitialAd;
    private static int adClickCount = 0;
    public static InterstitialAdListener interstitialListener;
    public static int clickCount = 0;




    /**
     * clickCount cycles 1, 2, 3, 4, 5, 1, ...: once it passes 4, the next call resets it to 0 and
     * then adds 1. Called before showInterstitialAfterClicks, this lets the ad show on every fifth
     * click.
     */
    public static void recordClick(final Activity activity) {

        Log.d("Clicks",String.valueOf(clickCount));
        if (clickCount > 4) {
            clickCount = 0;
        }
        clickCount += 1;
    }




    /**
     * adClickCount cycles 1 to 10: once it passes 9, the next call resets it to 0 and then adds 1,
     * so showInterstitialAfterAdClicks matches on every tenth ad click.
     */
    public static void recordAdClick(final Activity activity) {
        Log.d("Clicks",String.valueOf(adClickCount));
        if (adClickCount > 9) {
            adClickCount = 0;
        }
        adClickCount += 1;
    }






    /**
     * This must run before either show method, because they call methods on interstitialAd without
     * a null check. Each call destroys the previous ad, then builds a new ad and replaces the
     * static instance and listener.
     */
    public static void loadInterstitial(final Activity activity) {

        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(activity, activity.getResources().getString(R.string.Facebook_Interstitial));
        interstitialListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Load the next interstitial as soon as the current one is closed
                loadInterstitial(activity);
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build());
    }



    public static void showInterstitialAfterAdClicks(Activity activity){
        // The ad shows only when the count is exactly 10 and an ad has finished loading; otherwise
        // nothing happens.
        if (adClickCount == 10) {
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }
        }
    }




    public static void showInterstitialAfterClicks(Activity activity) {
        // With the 1..5 cycle from recordClick, this matches once per cycle.
        if ( clickCount== 4) {
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }
        }
    }



}
