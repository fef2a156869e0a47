/*
 * Stand-in for the Cocos2d-x engine's Lua bridge, written for this project. There is no Lua here:
 * each call is written to the Android log under the tag "Cocos2dxLuaJavaBridge", as
 * "call <handle> <value>" or "release <handle>", which is what the game's Lua side would receive.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    public static final String TAG = "Cocos2dxLuaJavaBridge";

    /**
     * Returns void here; the engine's native version returns an int.
     */
    public static void callLuaFunctionWithString(int luaFunctionId, String value) {
        Log.i(TAG, "call " + luaFunctionId + " " + value);
    }

    public static void releaseLuaFunction(int luaFunctionId) {
        Log.i(TAG, "release " + luaFunctionId);
    }
}
