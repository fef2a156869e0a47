/*
 * Checks what starting TankActivity does. It clears old notifications, fills the app and net
 * helpers, leaves no login, and relays start, pause and stop to the SDKs. The tests also check
 * where the store links lead.
 */
package com.st.tank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alsalin.SDK.SDKManager;
import com.st.warship2.zhtw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Test
    public void gameActivitySetsUpHelpersAndClearsNotifications() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // A notification posted before the game starts must be gone afterwards.
        notifications.notify(5, new Notification.Builder(app).setSmallIcon(R.mipmap.notification).build());

        GameHost.start();

        assertEquals(0, shadowOf(notifications).size());
        assertEquals("com.st.warship2.zhtw", AppHelper.getPackageName());
        assertEquals("1.1.1", AppHelper.getPackageVersion());
        // After setup resumes the activity, the game is not in the background.
        assertFalse(NetHelper.isBackground());
        assertFalse(SDKManager.isLogin());
        // The Tapjoy log names the activity by its simple class name.
        assertTrue(GameHost.log("Tapjoy").contains("onActivityStart TankActivity"));
    }

    @Test
    public void lifecycleReachesTheSdks() {
        ActivityController<TankActivity> game = GameHost.start();
        assertTrue(GameHost.log("FacebookSdk").stream().anyMatch(m -> m.startsWith("activateApp")));

        // Pausing and stopping log the Facebook deactivate and the Tapjoy stop.
        game.pause().stop();
        assertTrue(GameHost.log("FacebookSdk").stream().anyMatch(m -> m.startsWith("deactivateApp")));
        assertTrue(GameHost.log("Tapjoy").contains("onActivityStop TankActivity"));
    }

    @Test
    public void storeLinksOpenTheirPages() {
        TankActivity game = GameHost.start().get();

        SDKManager.gotoAppStore();
        // gotoAppStore opens its fixed link with ACTION_VIEW.
        Intent store = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://app.adjust.com/oimb8t", store.getDataString());

        SDKManager.onForceUpdate("https://example.com/update");
        // onForceUpdate opens its own fixed link, not the URL it is given.
        assertEquals("https://app.adjust.com/1dta0f", shadowOf(game).getNextStartedActivity().getDataString());
    }
}
