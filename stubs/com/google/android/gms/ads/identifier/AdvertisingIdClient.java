/*
 * Stand-in for Play services' AdvertisingIdClient, written for this project (not the real
 * library).
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.IOException;
import java.util.UUID;

/**
 * The device's advertising id is a random UUID made once and kept for the process.
 */
public class AdvertisingIdClient {

    private static String sAdId;

    public static class Info {

        /**
         * There is no isLimitAdTrackingEnabled here, unlike the library's Info.
         */
        private final String mId;

        Info(String id) {
            mId = id;
        }

        public String getId() {
            return mId;
        }
    }

    /**
     * Throws IllegalStateException on the main thread, and IOException when Play services are
     * missing.
     */
    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot be called from the main thread");
        }
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(context)
                != ConnectionResult.SUCCESS) {
            // The library throws GooglePlayServicesNotAvailableException for this, not
            // IOException.
            throw new IOException("Google Play services are missing");
        }
        return new Info(getAdId());
    }

    private static synchronized String getAdId() {
        if (sAdId == null) {
            sAdId = UUID.randomUUID().toString();
        }
        return sAdId;
    }
}
