/*
 * Stores one Activity through init and uses it to report the package name and version name and to
 * close the app. init must run first, because each other method reads that static field.
 */
package com.st.tank;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppHelper {
    public static Activity activity = null;

    public static void init(Activity context) {
        activity = context;
    }

    public static String getPackageName() {
        return activity.getPackageName();
    }

    public static String getPackageVersion() {
        try {
            PackageInfo packageInfo =  activity.getPackageManager().getPackageInfo(getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returned when the package lookup fails; it is the four-letter text "null", not a null
        // reference.
        return "null";
    }

    public static void exit() {
        activity.finish();
        System.exit(0);
    }
}
