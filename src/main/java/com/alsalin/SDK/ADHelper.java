package com.alsalin.SDK;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Registered by TankApplication for every activity's lifecycle. init creates the ad helpers for
 * the game activity; only that activity's callbacks reach them.
 */
public class ADHelper implements Application.ActivityLifecycleCallbacks {
    private static Activity activity = null;
    private static ArrayList<IADFunc> adIns = new ArrayList<IADFunc>();

    public static void init(Activity activity, Bundle savedInstanceState) {
        ADHelper.activity = activity;
        adIns = new ArrayList<IADFunc>();
        adIns.add(new TapjoyHelper(activity));
    }

    public static void trackEvent(String event) {
        for (IADFunc adIn : adIns)
            adIn.trackEvent(event);
    }

    @Override
    public void onActivityCreated(Activity act, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity act) {
        if (act == activity) {
            for (IADFunc adIn : adIns)
                adIn.onStart();
        }
    }

    @Override
    public void onActivityResumed(Activity act) {
        if (act == activity) {
            for (IADFunc adIn : adIns)
                adIn.onResume();
        }
    }

    @Override
    public void onActivityPaused(Activity act) {
        if (act == activity) {
            for (IADFunc adIn : adIns)
                adIn.onPause();
        }
    }

    @Override
    public void onActivityStopped(Activity act) {
        if (act == activity) {
            for (IADFunc adIn : adIns)
                adIn.onStop();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity act, Bundle outState) {
        if (act == activity) {
            for (IADFunc adIn : adIns)
                adIn.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onActivityDestroyed(Activity act) {
        if (act == activity) {
            for (IADFunc adIn : adIns)
                adIn.onDestroy();
        }
    }
}
