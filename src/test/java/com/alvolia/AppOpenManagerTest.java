/*
 * Drives the whole app under Robolectric. The first start of the menu only fetches an ad, and
 * after the process goes to the background and returns, that ad shows as a dialog on the menu.
 */
package com.alvolia;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.ContextWrapper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    /** App-open ads shown on this activity; other tests' apps may still observe the process. */
    private static int adsOn(MainActivity activity) {
        // The identity check on the wrapped base context picks only dialogs hosted by this
        // activity; isShowing excludes ones already dismissed.
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (((ContextWrapper) dialog.getContext()).getBaseContext() == activity && dialog.isShowing()) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void firstStartFetchesAnAdThatShowsWhenTheAppReturns() {
        // The host starts lifecycle-process's provider with the process.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<MainActivity> menu = Robolectric.buildActivity(MainActivity.class).setup();
        // The first ON_START finds no ad and only starts the load.
        assertEquals(0, adsOn(menu.get()));

        menu.pause().stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the process reports ON_STOP after a delay
        menu.start().resume();
        // The second ON_START shows the ad that loaded in the meantime.
        assertEquals(1, adsOn(menu.get()));
    }
}
