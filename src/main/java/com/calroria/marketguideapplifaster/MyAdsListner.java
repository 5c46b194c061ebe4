/*
 * Callbacks through which AdsManager reports ad failures and closed interstitials, so a screen can
 * fall back to another network or continue navigating.
 */
package com.calroria.marketguideapplifaster;

public interface MyAdsListner {
    void onFBNativeAddError();
    void onAdmobInterstitialError();
    void onStartAppError();
    void onFBInterstitialError();
    void onInterstitialClosed();
}
