/* Stand-in for Google Mobile Ads 19, which can't be had here: see README. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** The stand-in's one rule, as the network answers later on the main thread: an empty id fails, any other fills. */
final class Fill {

    static void load(String adUnitId, AdListener listener, Runnable onFill) {
        post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                if (listener != null) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                }
                return;
            }
            onFill.run();
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    static String word(String adUnitId) {
        return "Test ad: " + adUnitId;
    }
}
