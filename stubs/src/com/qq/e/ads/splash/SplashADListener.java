/*
 * Stand-in for the splash-ad SDK's listener (an ad service, not rebuilt here). Only the calls that
 * the app's SplashManager handles.
 */
package com.qq.e.ads.splash;

public interface SplashADListener {

    void onADDismissed();

    void onNoAD(String reason);
}
