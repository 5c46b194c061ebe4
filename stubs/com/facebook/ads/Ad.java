/* Stand-in for Facebook Audience Network 6, which can't be had here: see README. */
package com.facebook.ads;

public interface Ad {
    void destroy();
}
