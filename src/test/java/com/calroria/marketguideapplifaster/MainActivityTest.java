/*
 * Robolectric tests for the start screen. They cover the Admob fallback for its native ad and its
 * release, the interstitial chain that runs before ListScreen opens, how the shared static
 * counters choose which taps show an ad, and the privacy, rate and more-apps buttons. Each test
 * sets the AdsManager counters itself, because they are static and keep their values between
 * tests.
 */
package com.calroria.marketguideapplifaster;

import static com.calroria.marketguideapplifaster.Screens.PACKAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Short class name of the next started activity, or null when nothing was started; reading it
     * also removes it from the queue.
     */
    private static String startedScreen(MainActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName();
    }

    /** The page-1 native ad falls back to Admob and is released with the screen. */
    @Test
    public void nativeAdFallsBackToAdmobAndIsReleasedOnDestroy() {
        Screens.setPrefs("Page1NativeAdmob", "admob-native-1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("Test ad: admob-native-1", Screens.text(controller.get(), R.id.native_ad_container));
        // Checked before destroy, so the null afterwards shows that destroy released it.
        assertNotNull(AdsManager.getInstance().admobNativeAd);
        controller.destroy();
        assertNull(AdsManager.getInstance().admobNativeAd);
    }

    /** ListScreen opens once every network failed, or once the one that filled is closed. */
    @Test
    public void startOpensTheListAfterTheInterstitialChain() {
        AdsManager.intersCounterlocal = 0;
        // Runs once with no Admob interstitial id and once with one; in both cases the list waits
        // for the chain to finish.
        for (String admobId : new String[] {"", "admob-inter-1"}) {
            Screens.setPrefs("Page1InterstitialAdmob", admobId);
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            // A counter of 1 makes every tap show an interstitial.
            AdsManager.interstitialCounter = 1;
            activity.findViewById(R.id.btn_start).performClick();
            // Nothing is started at tap time, because the list waits for the ad chain.
            assertNull(startedScreen(activity));
            Screens.idle();
            assertEquals(".ListScreen", startedScreen(activity));
        }
    }

    /** With a counter of 3, local counts 0, 3 and 6 show an ad; a counter of 0 counts as 1. */
    @Test
    public void startShowsAnAdOnEveryCounterthTap() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Local counts 0 to 6 over seven taps; the ones divisible by 3 (0, 3 and 6) show an ad,
        // which gives the pattern asserted below.
        AdsManager.interstitialCounter = 3;
        AdsManager.intersCounterlocal = 0;
        StringBuilder turns = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            activity.findViewById(R.id.btn_start).performClick();
            turns.append(startedScreen(activity) == null ? "ad " : "list ");
            Screens.idle();
            // Clears the ListScreen started after an ad tap's chain, so the next read reflects
            // only the next tap.
            shadowOf(activity).clearNextStartedActivities();
        }
        assertEquals("ad list list ad list list ad ", turns.toString());

        // With 0 the tap shows an ad and the counter is stored back as 1.
        AdsManager.interstitialCounter = 0;
        activity.findViewById(R.id.btn_start).performClick();
        assertNull(startedScreen(activity));
        assertEquals(1, AdsManager.interstitialCounter);
    }

    /** The store page, market:// first, https when nothing handles it; the privacy link. */
    @Test
    public void rateMoreAppsAndPrivacyOpenTheirPages() {
        Screens.setPrefs("privacyPolicy", "http://localhost/privacy.html");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.btn_privacy).performClick();
        MyWebView page = Robolectric.buildActivity(MyWebView.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("http://localhost/privacy.html", shadowOf(page.webView).getLastLoadedUrl());

        for (int button : new int[] {R.id.btn_rate, R.id.btn_more_apps}) {
            activity.findViewById(button).performClick();
            assertEquals("market://details?id=" + PACKAGE, shadowOf(activity).getNextStartedActivity().getDataString());
        }
        Screens.allowOnly(Screens.STORE_PAGE);
        activity.findViewById(R.id.btn_rate).performClick();
        assertEquals(Screens.STORE_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
