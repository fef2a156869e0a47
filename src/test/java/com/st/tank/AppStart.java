/*
 * Runs the launch path with no assertions, so it passes whenever every step completes without
 * throwing, and its log output shows what each SDK was told.
 */
package com.st.tank;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric hosts the app as a device would. It creates the application from the
 * manifest, launches the launcher activity, lets the one-second splash pass, starts the activity
 * the splash asked for and prints the log. Not part of the test run (its name is no test's):
 * mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the manifest, so a wrong launcher entry shows up here.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Passing the splash's own intent on keeps whatever it put in the intent for the game
        // activity.
        Intent game = shadowOf(flash).getNextStartedActivity();
        Robolectric.buildActivity(TankActivity.class, game).setup();
        // Drains work the game posted while starting.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
