/*
 * Turns alarm broadcasts scheduled by SDKManager.notify into status-bar notifications. It posts
 * one only when the app is not in the foreground and the id is still stored in
 * NotificationDBManager. When the app is in the foreground, the id is dropped from the database
 * without posting anything. When the app is in the background and the id is found, the
 * notification is posted and the id is then removed. When the id is not in the database, the
 * broadcast is logged and ignored. isAppInForeground uses a different check depending on the API
 * level, and validateNotificationId does a linear search over the stored ids.
 */
package com.alsalin.SDK;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.st.tank.FlashActivity;
import com.st.tank.TankActivity;
import com.st.warship2.zhtw.R;

import kr.co.alsalin.bsg.BuildConfig;

import java.lang.reflect.Field;
import java.util.List;

public class NotificationReceiver extends BroadcastReceiver {

    private static final String TAG = "NotificationReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e(TAG, "onReceive");

        if (intent == null) {
            Log.e(TAG, "onReceive intent is null");
        } else {
            // -1 is the default for a missing extra, so a broadcast without an id is ignored. A
            // caller that deliberately schedules id -1 would be ignored the same way.
            int id = intent.getIntExtra("id", -1);
            Log.e(TAG, "onReceive id = " + id);
            if (id != -1) {
            	NotificationDBManager notificationDBManager = new NotificationDBManager(context);
            	// In the foreground the reminder is dropped rather than shown, but its row is
            	// still deleted so the database does not keep stale ids.
            	if(isAppInForeground(context)) {
            		Log.e(TAG, "onReceive application is in foreground");
            		notificationDBManager.removeNotificationId(id);
            	} else {
            		// The table is read in full on each broadcast, and validateNotificationId then
            		// searches that list for the incoming id.
            		List<Integer> ids = notificationDBManager.queryAllNotificationIds();
            		// An id missing from the table is skipped, for example one already removed by
            		// cancelNotification. An empty table always fails this check.
            		if(validateNotificationId(ids, id)) {
            			String title = intent.getStringExtra("title");
                        String content = intent.getStringExtra("content");
                        Log.e(TAG, "title = " + title + ", content = " + content);

                        // 创建一个通知
                        NotificationCompat.Builder mBuilder =
                                new NotificationCompat.Builder(context).setAutoCancel(true)
                                        .setSmallIcon(R.mipmap.notification)//设置通知小ICON
                                        .setContentTitle(title)
                                        .setContentText(content);

                        Intent notificationIntent = null;
                        // The build flavor chooses which activity a tap on the notification opens.
                        if (BuildConfig.FLAVOR.equals("koreangoogle")) {
                            notificationIntent = new Intent(context, FlashActivity.class);
                        } else {
                            notificationIntent = new Intent(context, TankActivity.class);
                        }
                        // NEW_TASK is needed because the activity is started from a receiver
                        // context rather than from an activity. SINGLE_TOP reuses the instance
                        // already on top instead of stacking a new one.
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // Request code 0 and no flags give every notification in one build the
                        // same PendingIntent, so tapping any of them opens the same activity with
                        // no per-notification extras.
                        PendingIntent pendingIntent =
                                PendingIntent.getActivity(context, 0, notificationIntent, 0);
                        mBuilder.setContentIntent(pendingIntent);

                        NotificationManager notificationManager = (NotificationManager)
                                context.getSystemService(Context.NOTIFICATION_SERVICE);
                        // The alarm id doubles as the notification id, so posting a second
                        // notification with the same id replaces the first in the status bar.
                        notificationManager.notify(id, mBuilder.build());
                        notificationDBManager.removeNotificationId(id);
            		} else {
            			Log.e(TAG, "failed to validate notification id");
            		}
            	}
            }
        }
    }
    
    /**
     * Compares each boxed entry by value and returns at the first match, so duplicate ids in the
     * table make no difference.
     */
    private boolean validateNotificationId(List<Integer> ids, int id) {
		for(Integer target : ids) {
			if(target.intValue() == id) {
				return true;
			}
		}
    	return false;
    }
    
    /**
     * Returns true only when this package is positively found in the foreground. Reflection
     * failures and empty results fall through to false.
     */
    private boolean isAppInForeground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Before API 21, it checks the base activity of the single most recent task. If that
        // task's base activity belongs to this package, the app counts as foregrounded.
        if (Build.VERSION.SDK_INT < 21) {
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            if (!taskInfo.isEmpty()) {
                ComponentName topActivity = taskInfo.get(0).baseActivity;
                String p1 = topActivity.getPackageName();
                String p2 = context.getPackageName();
                Log.d(TAG, "p1 = " + p1 + ", p2 = " + p2);
                if (topActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        } else {
            List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
            // If the hidden processState field cannot be found, the outer catch logs the error and
            // the method returns false.
            try {
                // processState is a hidden field, read via reflection
                Field field = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
                for (ActivityManager.RunningAppProcessInfo app : runningApps) {
                    // A process matches only if all four tests pass: foreground importance,
                    // importanceReasonCode 0, a processState of 2 read by reflection, and a
                    // process name equal to the package name. An error reading one process is
                    // logged and the scan moves on to the next.
                    if (app.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                            && app.importanceReasonCode == 0) {
                        try {
                            Integer state = field.getInt(app);
                            if (state != null && state == 2
                                    && app.processName.equals(context.getPackageName())) {
                                return true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
