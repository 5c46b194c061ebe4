/*
 * Tests the dialogs MainActivity shows at start. The update dialog is always shown first, cannot
 * be dismissed by tapping outside it, and its button opens the store page, falling back to https.
 * The offer dialog is shown second, and only once AdsSingleton holds a title and a message.
 */
package com.calroria.marketguideapplifaster.Singleton;

import static com.calroria.marketguideapplifaster.Screens.PACKAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.calroria.marketguideapplifaster.MainActivity;
import com.calroria.marketguideapplifaster.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The update and offer dialogs on the start screen. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * The test sets the offer's package-access fields directly, so they are emptied afterwards to
     * keep the offer dialog hidden for later tests.
     */
    @After
    public void emptyTheOffer() {
        AdsSingleton.getInstance().titleCPA = "";
        AdsSingleton.getInstance().messageCPA = "";
    }

    @Test
    public void updateDialogStaysOnAnOutsideTapAndOpensTheStorePage() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Only the update dialog is shown, because the offer's message is empty.
        assertEquals(1, shown.size());
        AlertDialog update = (AlertDialog) shown.get(0);
        assertEquals("Update Available\nThis app is no longer supported. Please update new app NOW\nUpdate",
                Screens.text(update.getWindow().getDecorView()));
        assertFalse(shadowOf(update).isCancelableOnTouchOutside());

        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals("market://details?id=" + PACKAGE, shadowOf(activity).getNextStartedActivity().getDataString());
        Screens.allowOnly(Screens.STORE_PAGE);
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals(Screens.STORE_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void offerDialogShowsOnceItHasATitleAndMessage() {
        AdsSingleton.getInstance().titleCPA = "Offer";
        AdsSingleton.getInstance().messageCPA = "Try this app";
        Robolectric.setupActivity(MainActivity.class);
        // Index 1, because the update dialog is always shown first.
        AlertDialog offer = (AlertDialog) ShadowDialog.getShownDialogs().get(1);
        assertEquals("Offer\nTry this app\nClose", Screens.text(offer.getWindow().getDecorView()));
        assertFalse(shadowOf(offer).isCancelableOnTouchOutside());
    }
}
