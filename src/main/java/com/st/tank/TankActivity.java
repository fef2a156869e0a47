/*
 * Each override runs the Cocos2dx base step first and only then tells SDKManager, so the SDKs
 * always see the activity after its own state change.
 */
package com.st.tank;

import android.content.Intent;
import android.os.Bundle;

import com.alsalin.SDK.SDKManager;
import com.common.tools.HQToolHelper;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: sets up the Lua-facing helpers and forwards its lifecycle to SDKManager.
 */
public class TankActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These inits run after super.onCreate and in this order; SDKManager.init comes last and
        // is the only one given the saved state.
        AppHelper.init(this);
        DeviceHelper.init(this);
        NetHelper.init(this);
        HQToolHelper.init(this);
        SDKManager.init(this, savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKManager.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKManager.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKManager.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SDKManager.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of screens the game started for a result, such as the login screen, are handed
        // on here with their request code.
        SDKManager.onActivityResult(requestCode, resultCode, data);
    }
}
