/*
 * Shows a message with two buttons. The cancel button has no listener and only dismisses; the
 * confirm button calls listener.confirm().
 */
package com.galtefen.basemoudle.gdt;

import android.app.Activity;
import android.app.AlertDialog;

public class UtilDialog {

    public static void showWarningDialog(Activity activity, String cancelText, String confirmText, String message, OnDialogOnclikListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(confirmText, (dialog, which) -> listener.confirm())
                .show();
    }
}
