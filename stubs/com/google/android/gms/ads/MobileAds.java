/* Stand-in for Google Mobile Ads 19, which can't be had here: see README. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /** Completes on the main thread: the stand-in needs no network to fill its test ads. */
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        Fill.post(() -> listener.onInitializationComplete(new InitializationStatus() {
        }));
    }
}
