/*
 * Checks that registration and Lua events reach the Adjust log, and that ADHelper passes only
 * tutorial_complete on to Tapjoy as a single action.
 */
package com.alsalin.SDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.st.tank.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

    @Test
    public void registerAndLuaEventsGoToAdjust() {
        GameHost.start();

        // onRegister sends its own fixed event token, separate from any Lua event.
        SDKManager.onRegister();
        SDKManager.trackEvent("tmw9l0");

        assertTrue(GameHost.log("Adjust").contains("trackEvent jq3f1b"));
        assertTrue(GameHost.log("Adjust").contains("trackEvent tmw9l0"));
    }

    @Test
    public void onlyTutorialCompleteReachesTapjoy() {
        GameHost.start();

        // Any other event name is dropped before Tapjoy.
        ADHelper.trackEvent("level_up");
        assertTrue(GameHost.log("Tapjoy").stream().noneMatch(m -> m.startsWith("actionComplete")));

        ADHelper.trackEvent("tutorial_complete");
        assertEquals(1, GameHost.log("Tapjoy").stream().filter(
                m -> m.equals("actionComplete 5b6d30dc-fbdf-4f45-ac1a-4ea6f4921000")).count());
    }
}
