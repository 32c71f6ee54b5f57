/*
 * Builds the AppOpenManager once per process; its constructor registers it, so no reference is
 * kept.
 */
package com.alvolia;

import android.app.Application;

/**
 * The app's Application: creates the AppOpenManager, which follows the process lifecycle.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        new AppOpenManager(this);
    }
}
