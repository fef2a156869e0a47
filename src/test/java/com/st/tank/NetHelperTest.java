/*
 * Checks NetHelper's network listener. registerHandler stores a Lua handle, and startNetListener
 * answers it with the current network at once. Each connectivity broadcast answers it again with
 * WIFI, MOBILE, UNKNOWN or NONE.
 */
package com.st.tank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetHelperTest {

    private static NetworkInfo network(int type) {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
    }

    @Test
    public void networkChangesAnswerTheRegisteredHandler() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowConnectivityManager connectivity = shadowOf(app.getSystemService(ConnectivityManager.class));
        GameHost.start();
        connectivity.setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI));

        // Handle 0 counts as no handler, so starting the listener answers nothing.
        NetHelper.registerHandler(0);
        NetHelper.startNetListener();
        assertNull(GameHost.answer(0));

        NetHelper.registerHandler(41);
        NetHelper.startNetListener();
        // The first answer comes straight from startNetListener, before any broadcast.
        assertEquals("WIFI", GameHost.answer(41));

        // One intent is reused; the answer depends only on the active network at the time of each
        // broadcast.
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        connectivity.setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE));
        app.sendBroadcast(change);
        GameHost.idle();
        assertEquals("MOBILE", GameHost.answer(41));

        connectivity.setActiveNetworkInfo(network(ConnectivityManager.TYPE_ETHERNET));
        app.sendBroadcast(change);
        GameHost.idle();
        // Types other than Wi-Fi and mobile, such as Ethernet, answer UNKNOWN.
        assertEquals("UNKNOWN", GameHost.answer(41));

        connectivity.setActiveNetworkInfo(null);
        app.sendBroadcast(change);
        GameHost.idle();
        // No active network answers NONE.
        assertEquals("NONE", GameHost.answer(41));
    }
}
