/*
 * Tracks connectivity and reports it to a Lua callback. A connectivity broadcast or a
 * startNetListener call reads the active network and stores it in shared static state. Once init
 * has supplied the context and registerHandler a non-zero handle, it posts a task to the GL thread
 * that passes "WIFI", "MOBILE", "UNKNOWN" or "NONE" to that handle. isBackground separately checks
 * whether another package's activity is on top.
 */
package com.st.tank;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class NetHelper extends BroadcastReceiver {
	private static Context activity = null;
	private static int luaNetListener = 0; // 網絡監測回調句柄
	private static NetworkInfo activeInfo = null;

	public static void init(Context context) {
		activity = context;
	}


	public static boolean isBackground() {
		boolean bRet = false;
		ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the single most recent task is requested. An empty list leaves the result false.
		List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(1);
		if (!taskInfos.isEmpty()) {
			ComponentName topActivity = taskInfos.get(0).topActivity;
			if (!topActivity.getPackageName().equals(activity.getPackageName())) {
				bRet = true;
			}
		}

		return bRet;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		updateNetworkInfo(manager.getActiveNetworkInfo());
	}

	public static void updateNetworkInfo(NetworkInfo activeInfo_) {
		activeInfo = activeInfo_;
		// The network info is always stored, but nothing is sent until both the context and a
		// non-zero handle exist. The context must be a Cocos2dxActivity for the cast below.
		if(activity != null && luaNetListener != 0) {
			// Broadcasts arrive on the main thread, but the Lua state belongs to the GL thread.
			final int listener = luaNetListener;
			((Cocos2dxActivity) activity).runOnGLThread(new Runnable() {
				@Override
				public void run() {
					// The static field is read when the task runs, not when it was posted, so a
					// newer update decides the string. The handle, by contrast, was copied at post
					// time.
					if (activeInfo != null) {
						int nType = activeInfo.getType();
						if (ConnectivityManager.TYPE_WIFI == nType) {
							Cocos2dxLuaJavaBridge.callLuaFunctionWithString(listener, "WIFI");
						} else if (ConnectivityManager.TYPE_MOBILE == nType) {
							Cocos2dxLuaJavaBridge.callLuaFunctionWithString(listener, "MOBILE");
						} else {
							Cocos2dxLuaJavaBridge.callLuaFunctionWithString(listener, "UNKNOWN");
						}
					} else {
						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(listener, "NONE");
					}
				}
			});
		}
	}

	public static void registerHandler(int handler) {
		// A handle of 0 means no listener. A new handle replaces the previous one.
		luaNetListener = handler;
	}

	public static  void startNetListener() {
		// Needs init first. It sends the current state at once instead of waiting for the next
		// connectivity broadcast.
		ConnectivityManager manager = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		updateNetworkInfo(manager.getActiveNetworkInfo());
	}
}
