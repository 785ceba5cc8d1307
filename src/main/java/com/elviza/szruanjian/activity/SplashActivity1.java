/*
 * Shows the splash ad straight away, with no privacy check, then goes on to MainActivity through
 * getToActivityClass.
 */
package com.elviza.szruanjian.activity;

import android.os.Bundle;

import com.galtefen.basemoudle.adutil.manager.SplashManager;
import com.galtefen.basemoudle.base.BaseSplashActivity;

public class SplashActivity1 extends BaseSplashActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashManager.showAD(SplashActivity1.this, container, skipView, getToActivityClass());
    }

    @Override
    public Class getToActivityClass() {
        return MainActivity.class;
    }
}
