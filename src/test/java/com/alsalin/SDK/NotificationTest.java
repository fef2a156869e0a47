/*
 * Robolectric tests of local notifications. SDKManager.notify stores the id and text in
 * NotificationDBManager and sets a wakeup alarm. When the broadcast arrives, NotificationReceiver
 * shows a notification only for an id still stored, then deletes the row.
 */
package com.alsalin.SDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.st.tank.GameHost;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    /**
     * Sends the receiver's intent at once with id, title and content extras, bypassing the alarm,
     * then idles so the receiver runs.
     */
    private void broadcast(int id) {
        app.sendBroadcast(new Intent(app, NotificationReceiver.class).putExtra("id", id)
                .putExtra("title", "Energy").putExtra("content", "Full"));
        GameHost.idle();
    }

    @Test
    public void alarmPostsTheNotificationOnceAndForgetsIt() throws Exception {
        // GameHost.start comes first so SDKManager has been initialised before notify.
        GameHost.start();
        SDKManager.notify(7, "Energy", "Full", 60000);

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
        // The trigger is elapsed time plus the 60000 ms delay. Robolectric's clock does not move
        // between the call and this check, so the sum matches exactly.
        assertEquals(SystemClock.elapsedRealtime() + 60000, alarm.getTriggerAtMs());
        assertEquals(Collections.singletonList(7), new NotificationDBManager(app).queryAllNotificationIds());

        // Firing the alarm's PendingIntent delivers the broadcast to the receiver.
        alarm.operation.send();
        GameHost.idle();

        Notification shown = shadowOf(notifications).getNotification(7);
        assertEquals("Energy", shadowOf(shown).getContentTitle());
        assertEquals("Full", shadowOf(shown).getContentText());
        assertTrue(new NotificationDBManager(app).queryAllNotificationIds().isEmpty());
    }

    @Test
    public void cancelledOrUnknownIdsShowNothing() {
        GameHost.start();
        SDKManager.notify(8, "Energy", "Full", 60000);
        SDKManager.cancelNotification(8);
        // Cancelling removes both the alarm and the stored row.
        assertNull(alarms.getNextScheduledAlarm());
        assertNull(new NotificationDBManager(app).getNotificationById(8));

        broadcast(8);
        // An intent with no id extra also shows nothing.
        app.sendBroadcast(new Intent(app, NotificationReceiver.class));
        GameHost.idle();
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void appInFrontDropsTheNotification() {
        // No activity is started; the row is stored directly so the receiver has something to
        // show.
        new NotificationDBManager(app).addNotification(9, "Energy", "Full");
        ActivityManager.RunningAppProcessInfo front = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), 1, null);
        front.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        // Set through reflection alongside importance, so the process list reports the app in
        // front.
        ReflectionHelpers.setField(front, "processState", 2);
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(front));

        broadcast(9);

        assertEquals(0, shadowOf(notifications).size());
        // The row is deleted even though nothing is shown.
        assertTrue(new NotificationDBManager(app).queryAllNotificationIds().isEmpty());
    }
}
