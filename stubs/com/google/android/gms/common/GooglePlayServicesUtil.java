/*
 * Stand-in for Play services' GooglePlayServicesUtil, written for this project (not the real
 * library).
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Play services count as available when the package com.google.android.gms is installed.
 */
public class GooglePlayServicesUtil {

    private static final String GMS_PACKAGE = "com.google.android.gms";

    public static int isGooglePlayServicesAvailable(Context context) {
        try {
            // Presence alone passes; the library also fails an outdated or disabled install.
            context.getPackageManager().getPackageInfo(GMS_PACKAGE, 0);
            return ConnectionResult.SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
    }

    public static boolean isUserRecoverableError(int errorCode) {
        return errorCode == ConnectionResult.SERVICE_MISSING;
    }

    /**
     * Returns a plain AlertDialog; requestCode is not used.
     */
    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services are missing.")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
