// Stand-in for the ad service's SDK (not served here): what a native ad and an interstitial share.
// Loading fetches nothing; the listener hears onAdLoaded afterwards, posted to the main looper, as
// a real load would answer once the caller has returned.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class LoadableAd<L extends AdListener> implements Ad {
    private boolean loaded;
    private boolean destroyed;

    public LoadAdConfig<L> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    public void loadAd(final LoadAdConfig<L> config) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) return;
                loaded = true;
                // Unlike the SDK, onError is never sent: every load not destroyed first succeeds.
                if (config.listener != null) config.listener.onAdLoaded(LoadableAd.this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** A destroyed ad is no longer loaded and hears nothing of a load still under way. */
    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    /** The load request: its builder and the built config are one object. */
    public static class LoadAdConfig<L extends AdListener> {
        private L listener;

        public LoadAdConfig<L> withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig<L> build() {
            return this;
        }
    }
}
