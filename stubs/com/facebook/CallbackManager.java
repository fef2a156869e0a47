/*
 * Stand-in for the Facebook SDK's CallbackManager, written for this project (not the real SDK).
 * It passes an activity result to the handler registered for its request code; LoginManager
 * registers one for LoginManager.LOGIN_REQUEST_CODE.
 */
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class CallbackManager {

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    /**
     * What a part of the stand-in SDK registers to get the results of its request code.
     */
    public interface ResultHandler {
        void onActivityResult(int resultCode, Intent data);
    }

    private final Map<Integer, ResultHandler> handlers = new HashMap<>();

    /**
     * A later handler for the same request code replaces the earlier one.
     */
    public void registerHandler(int requestCode, ResultHandler handler) {
        handlers.put(requestCode, handler);
    }

    /**
     * Returns false, doing nothing, when no handler is registered for requestCode.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        ResultHandler handler = handlers.get(requestCode);
        if (handler == null) {
            return false;
        }
        handler.onActivityResult(resultCode, data);
        return true;
    }
}
