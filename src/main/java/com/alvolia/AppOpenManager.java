/*
 * Keeps at most one loaded app-open ad and the latest started activity, both filled in by
 * callbacks, and shows the ad on each process ON_START when both are present. The constructor
 * registers for activity callbacks and for the process lifecycle, so building one instance is all
 * the setup this needs. An ad is shown once and then dropped, so the next ON_START finds none and
 * starts a new load instead of showing.
 */
package com.alvolia;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows an app-open ad each time the app comes to the foreground. ON_START of the process reaches
 * onStart through AppOpenManager_LifecycleAdapter: a loaded ad is shown on the current activity;
 * without one, an ad is fetched and kept for the next start.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/3419835294";
    private final Application myApplication;
    /**
     * Set only by the asynchronous load callback and cleared after one show, so null means no ad
     * is ready yet.
     */
    private AppOpenAd appOpenAd;
    /**
     * Follows onActivityStarted and is cleared when that same activity is destroyed, so a
     * destroyed activity is not kept as the ad's host.
     */
    private Activity currentActivity;

    public AppOpenManager(Application myApplication) {
        this.myApplication = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Both are needed: the ad to show and an activity to host it. A show does not start a new
        // load, so with loads that complete, starts alternate between fetching and showing.
        if (appOpenAd != null && currentActivity != null) {
            appOpenAd.show(currentActivity);
            appOpenAd = null;
        } else {
            fetchAd();
        }
    }

    private void fetchAd() {
        AdRequest request = new AdRequest.Builder().build();
        // Load failures are not handled, so a failed load leaves the field null and the next start
        // tries again.
        AppOpenAd.load(myApplication, AD_UNIT_ID, request, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
            }
        });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Compares identity, so destroying an older activity after a newer one has started leaves
        // the newer one in place.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
