/*
 * Covers the path into the menu. The package's launcher activity is the splash, which advances its
 * progress bar and opens MainActivity on a timer, and opens nothing if left early. Each menu
 * button then starts its screen with the expected extras.
 */
package com.alvolia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsSplashThenOpensMainMenu() throws Exception {
        // Resolving the launcher through the package manager checks that the splash is the
        // activity the system starts, not just that SplashScreen works.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.alvolia");
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        SplashScreen splash = (SplashScreen) Robolectric.buildActivity(launcher.asSubclass(SplashScreen.class), launch).setup().get();

        // At 1000 ms the progress has advanced but no screen is open yet; by 2100 ms in total,
        // MainActivity has been started and the splash is finishing.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        ProgressBar progressBar = splash.findViewById(R.id.progressBar);
        assertTrue(progressBar.getProgress() > 0);
        assertNull(shadowOf(splash).getNextStartedActivity());

        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingTheSplashEarlyOpensNothing() {
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // Going back at 500 ms and destroying the activity must cancel the pending launch; two
        // more seconds then pass with nothing started.
        splash.get().getOnBackPressedDispatcher().onBackPressed();
        splash.pause().stop().destroy();
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void menuButtonsOpenTheirScreensWithTitleAndGame() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.sentences, R.id.words, R.id.game1, R.id.game2, R.id.game3, R.id.game4, R.id.game5, R.id.game6};
        Class<?>[] screens = {Cat1.class, Cat2.class, QuizPlay.class, QuizPlay.class, QuizPlay.class, QuizPlay.class, QuizPlay.class, QuizPlay.class};
        String[] games = {null, null, "A", "B", "C", "D", "E", "F"};
        // getNextStartedActivity removes the intent it returns, so each click's intent is checked
        // on its own.
        for (int i = 0; i < buttons.length; i++) {
            Button button = menu.findViewById(buttons[i]);
            button.performClick();
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(button.getText().toString(), started.getStringExtra("abc"));
            // Null for the two category buttons, since the menu adds no "cid" for them.
            assertEquals(games[i], started.getStringExtra("cid"));
        }
    }
}
