/*
 * Stand-in for Play services' ConnectionResult, written for this project (not the real library).
 */
package com.google.android.gms.common;

/**
 * The two answers GooglePlayServicesUtil gives.
 */
public class ConnectionResult {

    /**
     * The library defines many more codes.
     */
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}
