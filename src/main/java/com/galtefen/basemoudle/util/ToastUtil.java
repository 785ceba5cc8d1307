/*
 * Shows short or long toasts through the application context, so callers need no activity.
 */
package com.galtefen.basemoudle.util;

import android.widget.Toast;

import com.galtefen.basemoudle.BaseApplication;

public class ToastUtil {

    public static void toast(String text) {
        Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public static void toastLong(String text) {
        Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_LONG).show();
    }
}
