/* Stand-in for Facebook Audience Network 6, which can't be had here: see README. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

/** The stand-in's one rule, as the network answers later on the main thread: an empty id fails, any other fills. */
final class Fill {

    static void load(Ad ad, String placementId, AdListener listener, Runnable onFill) {
        post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                listener.onError(ad, new AdError("No fill: empty placement id"));
            } else {
                if (onFill != null) {
                    onFill.run();
                }
                listener.onAdLoaded(ad);
            }
        });
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** What a filled banner or native ad shows. */
    static View view(Context context, String placementId) {
        TextView view = new TextView(context);
        view.setText("Test ad: " + placementId);
        return view;
    }
}
