package com.galtefen.basemoudle.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elviza.szruanjian.R;

/**
 * Splash screen with the ad container and its skip view. Subclasses name the screen that follows.
 */
public abstract class BaseSplashActivity extends Activity {

    protected ViewGroup container;
    protected TextView skipView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        container = findViewById(R.id.container);
        skipView = findViewById(R.id.skipView);
    }

    public abstract Class getToActivityClass();
}
