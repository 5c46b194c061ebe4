/* Stand-in for StartApp SDK 4, which can't be had here: see README. */
package com.startapp.sdk.adsbase;

public abstract class Ad {
}
