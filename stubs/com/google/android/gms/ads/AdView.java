/* Stand-in for Google Mobile Ads 19, which can't be had here: see README. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {

    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Ignored here; Google Mobile Ads throws on loadAd if no size was set.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        Fill.load(adUnitId, adListener, () -> {
            TextView word = new TextView(getContext());
            word.setText(Fill.word(adUnitId));
            addView(word);
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
