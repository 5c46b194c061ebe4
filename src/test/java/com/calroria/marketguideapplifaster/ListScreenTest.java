/*
 * Robolectric tests for ListScreen and DetailScreen. They cover loading the list from a local HTTP
 * server or the bundled file, rereading the title, the Admob fallback for ads and their release,
 * tapping a title to open its detail, and the menu and back buttons. Settings go in through
 * Screens.setPrefs before a screen starts, and the main looper is run by hand with Screens.idle so
 * that network callbacks happen.
 */
package com.calroria.marketguideapplifaster;

import static com.calroria.marketguideapplifaster.Screens.PACKAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.PopupMenu;

import com.android.volley.NetworkDispatcher;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ListScreenTest {

    /** Starts ListScreen while url's port serves json (none when json is null), until it shows its list or logs. */
    private static ListScreen startList(String json) throws Exception {
        // A server is started only when json is given; with null, ListScreen's request finds
        // nothing listening.
        HttpServer server = null;
        if (json != null) {
            // Host port and path come from the same R.string.contantjson that ListScreen requests,
            // so its request reaches this server.
            Uri url = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.contantjson));
            // Binds the fixed port from that URL; create throws if the port is still taken.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", url.getPort()), 0);
            server.createContext(url.getPath(), exchange -> {
                byte[] body = json.getBytes(StandardCharsets.UTF_8);
                // The length sent is the byte length of the UTF-8 body, not the string length.
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            server.start();
        }
        try {
            // Cleared so the "responsed" logs checked below come only from this start.
            ShadowLog.clear();
            ListScreen list = Robolectric.buildActivity(ListScreen.class).setup().get();
            // Waits, up to the 5 s in idleUntil, until an adapter is set or an error is logged
            // under "responsed".
            Screens.idleUntil(() -> list.recyclerView.getAdapter() != null || !ShadowLog.getLogsForTag("responsed").isEmpty());
            // One more pass lets the adapter's rows appear before the caller reads them.
            Screens.idle();
            return list;
        } finally {
            // Stopped in finally, so the next startList call can bind the same port again; the
            // first test calls it three times.
            if (server != null) {
                server.stop(0);
            }
        }
    }

    /** The served array becomes title buttons; a malformed item is logged and no list is set; with nothing served, res/raw/data.json shows. */
    @Test
    public void servedJsonBecomesTitleButtons() throws Exception {
        ListScreen list = startList("[{\"name\":\"One\",\"detail\":\"1\"},{\"name\":\"Two\",\"detail\":\"2\"}]");
        assertEquals("One\nTwo", Screens.text(list.recyclerView));

        // The second item has no "detail": no adapter is set, and the logged error names the
        // missing field.
        list = startList("[{\"name\":\"One\",\"detail\":\"1\"},{\"name\":\"Two\"}]");
        assertNull(list.recyclerView.getAdapter());
        assertTrue(ShadowLog.getLogsForTag("responsed").get(0).msg.contains("detail"));

        // With no server, the titles come from res/raw/data.json.
        assertTrue(Screens.text(startList(null).recyclerView).startsWith("Getting started\nFinding apps\nKeeping apps updated"));
    }

    /** The "appName" title, reread on every start, on both screens. */
    @Test
    public void titleIsRereadOnEveryStart() {
        for (Class<? extends Activity> screen : new Class[] {ListScreen.class, DetailScreen.class}) {
            Screens.setPrefs("appName", "Guide");
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            assertEquals("Guide", Screens.text(controller.get(), R.id.txt_appTitle));
            Screens.setPrefs("appName", "Guide 2");
            // Pause, stop and start reuse the same activity, so the new value shows only if the
            // title is read again on start.
            controller.pause().stop().start();
            assertEquals("Guide 2", Screens.text(controller.get(), R.id.txt_appTitle));
        }
    }

    /**
     * Counts live Volley NetworkDispatcher threads across the whole JVM.
     */
    private static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    /** Page-2 native ad and banner fall back to Admob; they and the list's Volley threads are released with the screen. */
    @Test
    public void adsFallBackToAdmobAndAreReleasedOnDestroy() throws Exception {
        // Only the page-2 Admob ids are set, and the assertions expect the Admob views in both
        // containers.
        Screens.setPrefs("Page2NativeAdmob", "admob-native-2", "Page2BannerAdmob", "admob-banner-2");
        // Baseline count taken first, because threads from other tests may still be running.
        long threads = volleyThreads();
        ActivityController<ListScreen> controller = Robolectric.buildActivity(ListScreen.class).setup();
        assertEquals("Test ad: admob-native-2", Screens.text(controller.get(), R.id.native_ad_container));
        assertEquals("Test ad: admob-banner-2", Screens.text(controller.get(), R.id.ad_view_container));
        controller.destroy();
        // Empty, because destroyBannerAd also removes the banner from its container.
        assertEquals("", Screens.text(controller.get(), R.id.ad_view_container));
        assertNull(AdsManager.getInstance().admobNativeAd);
        // Dispatcher threads end asynchronously after destroy, hence the wait before comparing.
        Screens.idleUntil(() -> volleyThreads() == threads);
        assertEquals(threads, volleyThreads());
    }

    /** The tapped item's text, with page-3 ads, after every network failed, or at once. */
    @Test
    public void tappingATitleOpensItsDetail() throws Exception {
        Screens.setPrefs("Page3NativeFB", "fb-native-3", "Page3BannerFB", "fb-banner-3");
        ListScreen list = startList(null);
        // Counter 2 with a local count of 0: the first tap (count 0) shows an interstitial and
        // starts nothing yet; the second (count 1) opens the detail at once.
        AdsManager.interstitialCounter = 2;
        AdsManager.intersCounterlocal = 0;
        for (int i = 0; i < 2; i++) {
            list.recyclerView.getChildAt(i).performClick();
            assertEquals(i == 1, shadowOf(list).peekNextStartedActivity() != null);
            // Lets the interstitial chain fail through, after which the first tap's detail is
            // started.
            Screens.idle();
            DetailScreen detail = Robolectric.buildActivity(DetailScreen.class, shadowOf(list).getNextStartedActivity()).setup().get();
            assertTrue(Screens.text(detail, R.id.txt_details).startsWith(i == 0 ? "Open the app" : "Use the store"));
            assertEquals("Test ad: fb-native-3", Screens.text(detail, R.id.native_ad_container));
            assertEquals("Test ad: fb-banner-3", Screens.text(detail, R.id.ad_view_container));
        }
    }

    /** The menu rates and shares the app, and back closes the screen, on both screens. */
    @Test
    public void menuAndBackOnBothScreens() {
        for (Class<? extends Activity> screen : new Class[] {ListScreen.class, DetailScreen.class}) {
            Activity activity = Robolectric.setupActivity(screen);
            activity.findViewById(R.id.btn_menu).performClick();
            PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
            // The menu listener is called directly, with the item it would receive from the popup.
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.rate_app));
            assertEquals("market://details?id=" + PACKAGE, shadowOf(activity).getNextStartedActivity().getDataString());
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.share_app));
            Intent share = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("text/plain", share.getType());
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/store/apps/details?id="));

            // Checked first, so the next assertion shows that back is what finishes the screen.
            assertFalse(activity.isFinishing());
            activity.findViewById(R.id.btn_back).performClick();
            assertTrue(activity.isFinishing());
        }
    }
}
