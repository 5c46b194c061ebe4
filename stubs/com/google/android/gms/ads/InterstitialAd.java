/* Stand-in for Google Mobile Ads 19, which can't be had here: see README. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        Fill.load(adUnitId, adListener, () -> loaded = true);
    }

    /** Nobody watches the ad here: once shown, it opens and then closes. */
    public void show() {
        if (loaded) {
            loaded = false;
            Fill.post(() -> {
                adListener.onAdOpened();
                adListener.onAdClosed();
            });
        }
    }
}
