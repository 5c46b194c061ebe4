/* Stand-in for Facebook Audience Network 6, which can't be had here: see README. */
package com.facebook.ads;

public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
