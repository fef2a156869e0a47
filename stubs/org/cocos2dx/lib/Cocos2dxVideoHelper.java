/*
 * Stand-in for the Cocos2d-x engine's video helper, written for this project. Stopping a video
 * writes its index to the Android log under the tag "Cocos2dxVideoHelper".
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxVideoHelper {
    public static final String TAG = "Cocos2dxVideoHelper";

    public static void stopVideo(int index) {
        Log.i(TAG, "stopVideo " + index);
    }
}
