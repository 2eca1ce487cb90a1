package com.app.aspivendor.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/**
 * A message with a title and an OK button.
 */
public class Alerts {

    public static void okAlert(Context context, String message, String title) {
        okAlert(context, message, title, false);
    }

    /**
     * With closeScreen, OK also closes the screen that showed the message.
     */
    public static void okAlert(final Context context, String message, String title, final boolean closeScreen) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> {
                    dialog.dismiss();
                    if (closeScreen && context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                })
                .show();
    }
}
