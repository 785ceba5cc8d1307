package com.galtefen.basemoudle.util;

import android.app.Activity;

import com.elviza.szruanjian.R;

public class Titlebar {

    /**
     * Gives the status bar the app's colour.
     */
    public static void initTitleBar(Activity activity) {
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.app_color, null));
    }
}
