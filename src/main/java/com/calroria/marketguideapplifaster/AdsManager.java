/*
 * Places ads on a screen's views and shows full-screen ads, always trying Facebook first. When a
 * Facebook native ad or interstitial fails, or an Admob interstitial or StartApp ad fails, the
 * error goes to the screen's MyAdsListner, and the screen decides which network to try next.
 * Banners fall back to Admob inside showBannerAd without involving the listener. One shared
 * instance holds the latest native and banner references, so destroyNativeAd and destroyBannerAd
 * release whatever the last load on any screen stored. Interstitials are shown as soon as they
 * load, and each close reaches the listener through onInterstitialClosed.
 */
package com.calroria.marketguideapplifaster;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

/**
 * Every screen's ads, Facebook first and Admob on its error; an interstitial falls back to
 * StartApp last. The screen's MyAdsListner decides what follows each result.
 */
public class AdsManager {

    /**
     * Tag under which every load error below is logged.
     */
    private final String TAG = AdsManager.class.getSimpleName();

    /** An interstitial comes every interstitialCounter taps; 0 or less counts as 1. */
    public static int interstitialCounter;
    /** Taps on start and on the list's titles, counted together. */
    public static int intersCounterlocal;

    /**
     * Created on the first getInstance call and shared by every screen.
     */
    private static AdsManager instance;

    /**
     * Each load overwrites its field; the destroy methods release whatever is held and null it.
     */
    NativeAd fbNativeAd;
    UnifiedNativeAd admobNativeAd;
    com.facebook.ads.AdView fbBannerAd;
    AdView admobBannerAd;

    public static AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    /** The Facebook native ad, in the screen's native_ad_container. */
    public void loadNativeAd(final Activity activity, String fbId, final MyAdsListner listener) {
        // Stored before loading, so destroyNativeAd can release this ad even while it is still
        // loading.
        final NativeAd nativeAd = new NativeAd(activity, fbId);
        fbNativeAd = nativeAd;
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "FB native: " + adError.getErrorMessage());
                // Nothing is placed on error; the listener decides whether LoadAdmobNativeAd runs
                // next.
                listener.onFBNativeAddError();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The rendered view replaces anything already in native_ad_container, including an
                // earlier ad.
                show(activity, R.id.native_ad_container, NativeAdView.render(activity, nativeAd));
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }

    /** The Admob native ad, in the same container; a failure here ends the chain. */
    public void LoadAdmobNativeAd(final Activity activity, String admobId, MyAdsListner listener) {
        // Only a loaded callback is registered, so a failed Admob load leaves the container
        // untouched and reaches no listener.
        AdLoader adLoader = new AdLoader.Builder(activity, admobId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // Kept so destroyNativeAd can release it when the screen goes away.
                        admobNativeAd = unifiedNativeAd;
                        // Only the headline is shown, as a plain TextView in the same container as
                        // the Facebook ad.
                        TextView headline = new TextView(activity);
                        headline.setText(unifiedNativeAd.getHeadline());
                        show(activity, R.id.native_ad_container, headline);
                    }
                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Each field is nulled after release, so a second call does nothing; the views placed by
     * show() stay in native_ad_container.
     */
    public void destroyNativeAd() {
        if (fbNativeAd != null) {
            fbNativeAd.destroy();
            fbNativeAd = null;
        }
        if (admobNativeAd != null) {
            admobNativeAd.destroy();
            admobNativeAd = null;
        }
    }

    /** The Facebook banner in the screen's ad_view_container, else the Admob one. */
    public void showBannerAd(final Activity activity, String fbId, final String admobId) {
        // The fixed 50-dp Facebook size; the Admob fallback uses Admob's own BANNER size.
        final com.facebook.ads.AdView fbBanner = new com.facebook.ads.AdView(activity, fbId, AdSize.BANNER_HEIGHT_50);
        fbBannerAd = fbBanner;
        fbBanner.loadAd(fbBanner.buildLoadAdConfig().withAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "FB banner: " + adError.getErrorMessage());
                // The Admob banner is built only after Facebook's error, so at most one banner
                // request is pending per network at a time.
                final AdView admobBanner = new AdView(activity);
                admobBannerAd = admobBanner;
                admobBanner.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                admobBanner.setAdUnitId(admobId);
                admobBanner.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Placed only after it loads, so if both networks fail, ad_view_container
                        // keeps its previous contents.
                        show(activity, R.id.ad_view_container, admobBanner);
                    }
                });
                admobBanner.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                show(activity, R.id.ad_view_container, fbBanner);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }

    /**
     * Unlike native ads, banners are also taken out of their container, so ad_view_container ends
     * up empty once the screen is destroyed.
     */
    public void destroyBannerAd() {
        if (fbBannerAd != null) {
            fbBannerAd.destroy();
            // removeFromParent does nothing for a banner that never loaded and so was never added.
            removeFromParent(fbBannerAd);
            fbBannerAd = null;
        }
        if (admobBannerAd != null) {
            admobBannerAd.destroy();
            removeFromParent(admobBannerAd);
            admobBannerAd = null;
        }
    }

    /**
     * Shows the Facebook interstitial as soon as it loads; an error goes to the listener, which
     * may then try Admob.
     */
    public void showFBInterstitial(Activity activity, String fbId, final MyAdsListner listener) {
        final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(activity, fbId);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Released before the listener continues, because nothing else holds this ad.
                interstitialAd.destroy();
                listener.onInterstitialClosed();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "FB interstitial: " + adError.getErrorMessage());
                listener.onFBInterstitialError();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }

    /**
     * Same flow as the Facebook interstitial, but the failure is reported with Admob's integer
     * error code.
     */
    public void loadAdmobInterstitial(Activity activity, String admobId, final MyAdsListner listener) {
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(admobId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e(TAG, "Admob interstitial: error " + errorCode);
                listener.onAdmobInterstitialError();
            }

            @Override
            public void onAdClosed() {
                // No release step here, unlike the Facebook dismissal path.
                listener.onInterstitialClosed();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /** With startAppId when it is not empty, else the id given to StartAppSDK.init. */
    public void showStartAppInterstitial(Activity activity, String startAppId, final MyAdsListner listener) {
        // An empty id skips init, so the StartAppAd below relies on an earlier init.
        if (!startAppId.isEmpty()) {
            StartAppSDK.init(activity, startAppId, true);
        }
        final StartAppAd startAppAd = new StartAppAd(activity);
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
                // Shown as soon as it is received; a close or a failed display then reaches the
                // listener.
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                        listener.onInterstitialClosed();
                    }

                    @Override
                    public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                    }

                    @Override
                    public void adClicked(com.startapp.sdk.adsbase.Ad ad) {
                    }

                    @Override
                    public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                        // A received ad that is not displayed counts as a failure, just like a
                        // failed load.
                        listener.onStartAppError();
                    }
                });
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
                listener.onStartAppError();
            }
        });
    }

    /**
     * The activity's layout must contain containerId. Emptying the container first keeps exactly
     * one ad in it, e.g. an Admob banner replaces a Facebook one.
     */
    private static void show(Activity activity, int containerId, View ad) {
        ViewGroup container = activity.findViewById(containerId);
        container.removeAllViews();
        container.addView(ad);
    }

    /**
     * Only a view that has a parent is removed; a view that was never attached is left alone.
     */
    private static void removeFromParent(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
