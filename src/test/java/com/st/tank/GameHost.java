/*
 * Drives the main looper for tests and reads back, from Robolectric's captured log, what was sent
 * to the Lua bridge and to each SDK log tag.
 */
package com.st.tank;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Test helper: starts the game activity as the splash does and reads what the Lua side and the
 * SDK stand-ins received from the log.
 */
public final class GameHost {

    public static ActivityController<TankActivity> start() {
        // setup takes the activity through create, start and resume; idle then runs whatever those
        // steps posted.
        ActivityController<TankActivity> game = Robolectric.buildActivity(TankActivity.class).setup();
        idle();
        return game;
    }

    public static void idle() {
        // Runs only tasks already due; delayed ones need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The messages logged under tag, in order. */
    public static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The last value that the Lua function handle received, or null. */
    public static String answer(int handle) {
        String value = null;
        for (String msg : log(Cocos2dxLuaJavaBridge.TAG)) {
            // The trailing space keeps handle 1 from matching a line such as call 11 {...}. Later
            // matches overwrite earlier ones, so the last answer wins.
            if (msg.startsWith("call " + handle + " ")) {
                value = msg.substring(("call " + handle + " ").length());
            }
        }
        return value;
    }

    public static boolean released(int handle) {
        // Needs an exact match, so release 11 does not count for handle 1.
        return log(Cocos2dxLuaJavaBridge.TAG).contains("release " + handle);
    }
}
