/*
 * Fans ad events and the game activity's lifecycle out to a list of ad helpers kept in static
 * state that init fills. One instance is registered for every activity, and each callback asks
 * helpersOf for its targets. Only the activity passed to init reaches the helpers, while
 * trackEvent reaches them from anywhere.
 */
package com.alsalin.SDK;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Registered by TankApplication for every activity's lifecycle. init creates the ad helpers for
 * the game activity; only that activity's callbacks reach them.
 */
public class ADHelper implements Application.ActivityLifecycleCallbacks {
    /**
     * Compared by identity in helpersOf; while it is null, before init, no lifecycle callback
     * reaches a helper.
     */
    private static Activity activity = null;
    /**
     * Starts empty, so trackEvent before init does nothing.
     */
    private static ArrayList<IADFunc> adIns = new ArrayList<IADFunc>();

    public static void init(Activity activity, Bundle savedInstanceState) {
        ADHelper.activity = activity;
        // Each init builds a fresh list, so a second call replaces the helpers instead of adding a
        // duplicate TapjoyHelper.
        adIns = new ArrayList<IADFunc>();
        adIns.add(new TapjoyHelper(activity));
    }

    public static void trackEvent(String event) {
        for (IADFunc adIn : adIns)
            adIn.trackEvent(event);
    }

    /**
     * The ad helpers when act is the game activity; other activities reach none.
     */
    private static List<IADFunc> helpersOf(Activity act) {
        return act == activity ? adIns : Collections.<IADFunc>emptyList();
    }

    @Override
    public void onActivityCreated(Activity act, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity act) {
        for (IADFunc adIn : helpersOf(act))
            adIn.onStart();
    }

    @Override
    public void onActivityResumed(Activity act) {
        for (IADFunc adIn : helpersOf(act))
            adIn.onResume();
    }

    @Override
    public void onActivityPaused(Activity act) {
        for (IADFunc adIn : helpersOf(act))
            adIn.onPause();
    }

    @Override
    public void onActivityStopped(Activity act) {
        for (IADFunc adIn : helpersOf(act))
            adIn.onStop();
    }

    @Override
    public void onActivitySaveInstanceState(Activity act, Bundle outState) {
        for (IADFunc adIn : helpersOf(act))
            adIn.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityDestroyed(Activity act) {
        for (IADFunc adIn : helpersOf(act))
            adIn.onDestroy();
    }
}
