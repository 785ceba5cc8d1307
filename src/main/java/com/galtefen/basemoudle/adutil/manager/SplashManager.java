package com.galtefen.basemoudle.adutil.manager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

/**
 * Shows the splash ad in container; when the ad is closed, skipped or there is none, the app goes
 * on to toClass and the splash screen finishes.
 */
public class SplashManager {

    public static void showAD(Activity activity, ViewGroup container, View skipView, Class toClass) {
        SplashAD splashAD = new SplashAD(activity, skipView, "YOUR_SPLASH_POS_ID", new SplashADListener() {
            @Override
            public void onADDismissed() {
                next(activity, toClass);
            }

            @Override
            public void onNoAD(String reason) {
                next(activity, toClass);
            }
        });
        splashAD.fetchAndShowIn(container);
    }

    private static void next(Activity activity, Class toClass) {
        if (activity.isFinishing()) {
            return;
        }
        activity.startActivity(new Intent(activity, toClass));
        activity.finish();
    }
}
