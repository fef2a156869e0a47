/*
 * Stand-in for the Cocos2d-x engine's video view, written for this project. It plays nothing: a
 * plain view that Cocos2dxVideoViewFrameLayout can hold, show and hide.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.view.View;

/**
 * The engine's class extends SurfaceView instead.
 */
public class Cocos2dxVideoView extends View {

    public Cocos2dxVideoView(Context context) {
        super(context);
    }

    public void fixSize() {
        requestLayout();
    }
}
