package com.galtefen.basemoudle;

import android.app.Application;

/**
 * The app's Application. It keeps its instance, which callers reach as getInstance() or as
 * Companion.getInstance().
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static final class Companion {
        public static BaseApplication getInstance() {
            return instance;
        }
    }
}
