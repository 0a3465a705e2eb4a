/*
 * Each call builds a new dialog, separate from the shared one in FontUtils. The user cannot cancel
 * it, so the returned reference is the only way to close it.
 */
package com.garbeza.upca.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Shows a progress dialog that the caller keeps and dismisses itself.
 */
public class DialogUtils {

    public static ProgressDialog showProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static ProgressDialog showProgressDialog(Context context) {
        return showProgressDialog(context, "Please wait...");
    }
}
