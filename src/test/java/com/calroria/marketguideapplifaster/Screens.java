package com.calroria.marketguideapplifaster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** What the tests share: the publisher's settings, the main looper and what a view shows. */
public class Screens {

    public static final String PACKAGE = "com.calroria.marketguideapplifaster";
    public static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=" + PACKAGE;

    /** Writes "App_Data" as the publisher's configuration does: key, value, key, value... */
    public static void setPrefs(String... keysAndValues) {
        SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences("App_Data", Context.MODE_PRIVATE).edit();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            editor.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        editor.commit();
    }

    /** Runs what waits on the main looper, where the ad networks answer. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, where Volley answers too, until done holds (5 s at most). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        idle();
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
    }

    /** The texts of a view and everything in it, a line each. */
    public static String text(View view) {
        String text = view instanceof TextView ? ((TextView) view).getText() + "\n" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text += text(((ViewGroup) view).getChildAt(i)) + "\n";
        }
        return text.replaceAll("\n+", "\n").trim();
    }

    public static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    /** Lets only a browser for url be found; any other intent then fails to start. */
    public static void allowOnly(String url) {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }
}
