/*
 * Stand-in for the splash-ad SDK (an ad service, not rebuilt here): it has no ad to show, so
 * fetchAndShowIn answers onNoAD at once and the app goes on.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class SplashAD {

    private final SplashADListener listener;

    public SplashAD(Activity activity, View skipView, String posId, SplashADListener listener) {
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD("no ad"));
    }
}
