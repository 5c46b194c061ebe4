/* Stand-in for StartApp SDK 4, which can't be had here: see README. */
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd extends Ad {

    private boolean loaded;

    public StartAppAd(Context context) {
    }

    /** The stand-in shows no splash screen at all. */
    public static void disableSplash() {
    }

    /** Answers later on the main thread: no app id given to StartAppSDK.init fails, one fills. */
    public void loadAd(final AdEventListener listener) {
        final String appId = StartAppSDK.appId;
        post(() -> {
            loaded = appId != null && !appId.isEmpty();
            if (loaded) {
                listener.onReceiveAd(this);
            } else {
                listener.onFailedToReceiveAd(this);
            }
        });
    }

    /** Nobody watches the ad here: once shown, it is displayed and then hidden. */
    public boolean showAd(final AdDisplayListener listener) {
        final boolean shown = loaded;
        loaded = false;
        post(() -> {
            if (shown) {
                listener.adDisplayed(this);
                listener.adHidden(this);
            } else {
                listener.adNotDisplayed(this);
            }
        });
        return shown;
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
