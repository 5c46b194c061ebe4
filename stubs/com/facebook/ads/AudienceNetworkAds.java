/* Stand-in for Facebook Audience Network 6, which can't be had here: see README. */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    /** Completes at once: the stand-in needs no network to fill its test ads. */
    public static void initialize(Context context) {
    }
}
