/* Stand-in for Google Mobile Ads 19, which can't be had here: see README. */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
