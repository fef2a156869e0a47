/*
 * Robolectric tests of DeviceHelper's device facts: the type string, storage sizes read from faked
 * StatFs figures, external storage mount state, and whether the active network is Wi-Fi.
 */
package com.st.tank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class DeviceHelperTest {

    @Test
    public void deviceTypeIsManufacturerAndModel() {
        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setModel("T1");
        assertEquals("Acme_T1", DeviceHelper.getDeviceType());
        // Two calls return different ids.
        assertNotEquals(DeviceHelper.getDeviceUUID(), DeviceHelper.getDeviceUUID());
    }

    @Test
    public void storageSizesAreInMegabytesAndExternalNeedsAMount() {
        // 4096-byte blocks: 1,000,000 of them are 3906 MB, 250,000 are 976 MB.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 500_000, 250_000);
        // Arguments are path, block count, free blocks and available blocks; 512,000 blocks of
        // 4096 bytes are 2000 MB, and 256,000 are 1000 MB.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 512_000, 256_000, 256_000);
        // Available size uses the available-block count, 250,000, not the 500,000 free blocks.
        assertEquals(976, DeviceHelper.getAvailableInternalStorageSize());
        assertEquals(3906, DeviceHelper.getTotalInternalStorageSize());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(DeviceHelper.externalStorageAvailable());
        assertEquals(1000, DeviceHelper.getAvailableExternalStorageSize());
        assertEquals(2000, DeviceHelper.getTotalExternalStorageSize());

        // A read-only mount counts as unavailable, and both external sizes then report 0 rather
        // than the registered figures.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        assertFalse(DeviceHelper.externalStorageAvailable());
        assertEquals(0, DeviceHelper.getAvailableExternalStorageSize());
        assertEquals(0, DeviceHelper.getTotalExternalStorageSize());
    }

    @Test
    public void wifiFollowsTheActiveNetwork() {
        GameHost.start();
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // An active Wi-Fi network makes isWifiNetwork true.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(DeviceHelper.isWifiNetwork());

        // With no active network at all the answer is false rather than an exception.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(DeviceHelper.isWifiNetwork());
    }
}
