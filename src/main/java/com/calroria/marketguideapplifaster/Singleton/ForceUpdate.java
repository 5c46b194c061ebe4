/*
 * Shows the shared one-button dialog labelled "Update"; pressing it opens this app's store
 * listing, first through the store app's market link, and through the web page when no activity
 * can handle that link.
 */
package com.calroria.marketguideapplifaster.Singleton;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The update dialog: its "Update" button opens this app's store page.
 */
public class ForceUpdate extends ForceDialog {

    public ForceUpdate(Context context) {
        super(context, "Update");
    }

    @Override
    void onButton() {
        try {
            context.startActivity(storeIntent("market://details"));
        } catch (ActivityNotFoundException e) {
            context.startActivity(storeIntent("https://play.google.com/store/apps/details"));
        }
    }

    private Intent storeIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url + "?id=" + context.getPackageName()));
    }
}
