package com.calroria.marketguideapplifaster.Singleton;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

/**
 * The dialog that ForceUpdate and ForceCPA share: a title, a message and one button, which
 * closes it and calls onButton(). build() shows it, unless there is no message to show.
 */
class ForceDialog {

    final Context context;
    private final String buttonText;
    private boolean canceledOnTouchOutside = true;
    private String title;
    private String message;

    ForceDialog(Context context, String buttonText) {
        this.context = context;
        this.buttonText = buttonText;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    void onButton() {
    }

    public void build() {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onButton();
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }
}
