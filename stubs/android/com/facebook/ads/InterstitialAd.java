// Stand-in for the ad service's SDK (not served here): a full-screen ad. show() shows nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends LoadableAd<InterstitialAdListener> {
    /**
     * Context and placement id go unused here, while the SDK loads by placement id.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void show() {
    }
}
