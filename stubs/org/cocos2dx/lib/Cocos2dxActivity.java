/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxActivity, written for this project; the engine is not
 * part of it. A plain Activity: with no GL thread here, GL-thread work runs on the UI thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
