/* Stand-in for Facebook Audience Network 6, which can't be had here: see README. */
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {

    private final String placementId;
    private AdListener listener;
    private boolean destroyed;

    /**
     * adSize is ignored here, unlike Audience Network, which sizes the banner by it.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadConfigBuilder config) {
        if (!destroyed) {
            Fill.load(this, placementId, listener, () -> addView(Fill.view(getContext(), placementId)));
        }
    }

    @Override
    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    public class LoadConfigBuilder {
        public LoadConfigBuilder withAdListener(AdListener adListener) {
            listener = adListener;
            return this;
        }

        public LoadConfigBuilder build() {
            return this;
        }
    }
}
