/*
 * Stand-in for the Tapjoy SDK's connect listener, written for this project (not the real SDK).
 */
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
