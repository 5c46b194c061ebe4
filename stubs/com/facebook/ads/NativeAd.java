/* Stand-in for Facebook Audience Network 6, which can't be had here: see README. */
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {

    final String placementId;
    private NativeAdListener listener;
    private boolean destroyed;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadConfigBuilder config) {
        if (!destroyed) {
            // Never calls onMediaDownloaded, which Audience Network calls once the ad's media is
            // downloaded.
            Fill.load(this, placementId, listener, null);
        }
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    public class LoadConfigBuilder {
        public LoadConfigBuilder withAdListener(NativeAdListener adListener) {
            listener = adListener;
            return this;
        }

        public LoadConfigBuilder build() {
            return this;
        }
    }
}
