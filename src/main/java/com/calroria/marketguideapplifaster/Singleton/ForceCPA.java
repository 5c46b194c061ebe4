package com.calroria.marketguideapplifaster.Singleton;

import android.content.Context;

/**
 * The offer dialog, with AdsSingleton's title and message; its one button closes it.
 */
public class ForceCPA extends ForceDialog {

    public ForceCPA(Context context) {
        super(context, "Close");
    }
}
