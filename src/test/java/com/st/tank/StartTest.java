/*
 * Checks the start before the game activity. It covers what TankApplication sets up from the
 * manifest, and the splash that goes full screen, waits one second and hands over to TankActivity
 * with fades.
 */
package com.st.tank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.st.warship2.zhtw.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void applicationSetsUpTrackingAndCrashReports() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof TankApplication);
        // The first Adjust entry is the setup with production environment and WARN level.
        assertEquals("onCreate appToken=YOUR_ADJUST_APP_TOKEN, environment=production, logLevel=WARN",
                GameHost.log("Adjust").get(0));
        // Crash reports start with debug off.
        assertEquals("initCrashReport YOUR_BUGLY_APP_ID debug=false", GameHost.log("CrashReport").get(0));
    }

    @Test
    public void splashOpensGameAfterOneSecondWithFadesAndFinishes() {
        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(flash);
        // The splash hides the bars in sticky immersive mode with a stable layout.
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY,
                flash.getWindow().getDecorView().getSystemUiVisibility());

        // At 900 ms the splash has neither started the game nor begun finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadow.peekNextStartedActivity());
        assertFalse(flash.isFinishing());

        // 100 ms more reaches the one-second delay, after which the game is started and the splash
        // finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadow.getNextStartedActivity();
        assertEquals(TankActivity.class.getName(), next.getComponent().getClassName());
        // The switch uses the fade_in and fade_out animators.
        assertEquals(R.animator.fade_in, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.animator.fade_out, shadow.getPendingTransitionExitAnimationResourceId());
        assertTrue(flash.isFinishing());
    }
}
