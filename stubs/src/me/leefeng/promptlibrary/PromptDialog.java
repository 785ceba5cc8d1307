/*
 * Stand-in for the PromptDialog library (not served by a registry here): a small loading dialog
 * with a message. Only the members that this app calls.
 */
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

public class PromptDialog {

    private final Dialog dialog;
    private final TextView message;

    public PromptDialog(Activity activity) {
        dialog = new Dialog(activity);
        message = new TextView(activity);
        message.setPadding(48, 48, 48, 48);
        dialog.setContentView(message);
    }

    public void showLoading(String text) {
        message.setText(text);
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
