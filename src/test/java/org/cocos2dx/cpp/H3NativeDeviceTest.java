/*
 * Tests H3NativeDevice's static helpers under Robolectric: orientation, device facts, screen-size
 * rules, local notification alarms and vibration. Each test first builds and sets up AppActivity,
 * which hands it to PluginWrapper, so the helpers have a context; Android services are then faked
 * or read back through their Robolectric shadows.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Point;
import android.os.Looper;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class H3NativeDeviceTest {
    private AppActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void orientationIsOneUntilSet() {
        assertEquals(1, H3NativeDevice.getOrientation());
        H3NativeDevice.setOrientation(3);
        assertEquals(3, H3NativeDevice.getOrientation());
    }

    @Test
    public void deviceFacts() {
        // Two calls must give different values, so a new UUID is made on each call rather than
        // stored.
        assertNotEquals(H3NativeDevice.getUUID(), H3NativeDevice.getUUID());
        // The country code is expected to come from the SIM country ISO of the telephony service.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("jp");
        assertEquals("jp", H3NativeDevice.getCountryCode());
        assertEquals(35f, H3NativeDevice.getOSVersion(), 0f);
        assertEquals(1.0f, H3NativeDevice.getAppVersion(), 0f);
    }

    @Test
    public void resolutionPutsTheShortSideInX() {
        // A 640 by 360 landscape screen must come back as x=360, y=640, so the shorter side goes
        // in x whatever the orientation.
        RuntimeEnvironment.setQualifiers("w640dp-h360dp-land");
        Point size = H3NativeDevice.getResolution();
        assertEquals(360, size.x);
        assertEquals(640, size.y);
    }

    @Test
    public void screenThresholds() {
        // is568OrLarger needs x of at least 320 and y of at least 568, and isHD at least 640 by
        // 1136; each side is tried one below its bound.
        assertFalse(H3NativeDevice.is568OrLarger(new Point(319, 568)));
        assertFalse(H3NativeDevice.is568OrLarger(new Point(320, 567)));
        assertTrue(H3NativeDevice.is568OrLarger(new Point(320, 568)));
        assertFalse(H3NativeDevice.isHD(new Point(639, 1136)));
        assertFalse(H3NativeDevice.isHD(new Point(640, 1135)));
        assertTrue(H3NativeDevice.isHD(new Point(640, 1136)));
        assertTrue(H3NativeDevice.isHD(new Point(720, 1280)));
    }

    @Test
    public void localNotificationFiresAfterFromNowAndClears() throws Exception {
        AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // An alarm registered zero seconds ahead marks the current time in milliseconds as the
        // baseline.
        H3NativeDevice.registerLocalNotification(0, "now");
        long now = shadowOf(am).getNextScheduledAlarm().triggerAtTime;
        // Registering again replaces the earlier alarm, so only one stays scheduled.
        H3NativeDevice.registerLocalNotification(3600, "text");
        assertEquals(1, shadowOf(am).getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
        // 3600 seconds become 3600000 ms after the baseline, with 1000 ms of slack for time
        // passing between the two calls.
        assertEquals(now + 3600 * 1000L, alarm.triggerAtTime, 1000);

        // Sending the alarm's PendingIntent delivers the broadcast to LocalNotificationReceiver,
        // which only runs once the main looper idles.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up under id 1, so registration must put 1 in
        // "notification_id".
        Notification notification = shadowOf(nm).getNotification(1);
        assertEquals("text", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        H3NativeDevice.clearLocalNotification();
        assertNull(shadowOf(am).getNextScheduledAlarm());
    }

    @Test
    public void vibrateRunsSecondsAsMillisecondsOnTheMainThread() {
        // 0.5 seconds must become 500 ms; the work is posted to the main thread, so the looper has
        // to idle before the vibrator sees it.
        H3NativeDevice.vibrate(0.5f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(500, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }
}
