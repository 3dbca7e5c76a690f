/*
 * Robolectric tests for the reminder. Broadcasting the enable action to RemindReceiver posts a
 * notification and moves the stored RequestDay along 1, 3, 7, 15. A network-state broadcast
 * schedules an alarm only when the recorded time is old enough and Wi-Fi is on. The RecordTime
 * preferences hold both the last recorded time and RequestDay. Each helper idles the main looper
 * so the receiver has run before state is read.
 */
package com.zy.RemindOffers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;

import wb.gc.w2048.zqda.R;

@RunWith(RobolectricTestRunner.class)
public class RemindReceiverTest {
	/**
	 * One day in milliseconds, used to move the recorded time two days back.
	 */
	private static final long DAY = 86400000L;
	
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = app.getSharedPreferences("RecordTime", Context.MODE_PRIVATE);
	
	private void send(String action) {
		// setClass makes the intent explicit, so it reaches RemindReceiver with no matching intent
		// filter needed.
		app.sendBroadcast(new Intent(action).setClass(app, RemindReceiver.class));
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	private String notificationText() {
		List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		// Reads the text of the newest notification, and throws an index error if none was posted.
		return all.get(all.size() - 1).extras.getString(Notification.EXTRA_TEXT);
	}
	
	private ScheduledAlarm wifiOn() {
		// This is sent without a class, so whichever receiver is registered for the action handles
		// it.
		app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		// This is null when nothing was scheduled, which the no-alarm test relies on.
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
	}
	
	@Test
	public void alarmNotifiesAndStepsRequestDay() {
		Reminder.recordTime(app, 0);
		send("com.Remind.alarm.enable");
		// With no custom text set, the message is one of the remind_array strings.
		assertTrue(Arrays.asList(app.getResources().getStringArray(R.array.remind_array)).contains(notificationText()));
		// RequestDay is 3 after this first alarm and 7 after the second, one step each along the
		// series checked in requestDaySteps.
		assertEquals(3, prefs.getInt("RequestDay", 0));
		assertTrue(prefs.getLong("RecordTime", 0) > 0);
		
		Reminder.setRemindText(app, "Come back");
		send("com.Remind.alarm.enable");
		assertEquals("Come back", notificationText());
		assertEquals(7, prefs.getInt("RequestDay", 0));
	}
	
	@Test
	public void requestDaySteps() {
		// Pairs of stored and expected RequestDay. 15 is the last step and stays at 15.
		int[][] steps = {{0, 1}, {1, 3}, {3, 7}, {7, 15}, {15, 15}};
		for (int[] step : steps) {
			prefs.edit().putInt("RequestDay", step[0]).commit();
			Reminder.generateRemindDay(app);
			assertEquals(step[1], prefs.getInt("RequestDay", 0));
		}
	}
	
	@Test
	public void wifiOnSchedulesAlarmWhenDue() throws Exception {
		Reminder.recordTime(app, System.currentTimeMillis() - 2 * DAY);
		ScheduledAlarm alarm = wifiOn();
		assertEquals(AlarmManager.ELAPSED_REALTIME, alarm.getType());
		// The alarm fires 30 seconds after the broadcast on the elapsed-realtime clock, which does
		// not wake the device.
		assertEquals(SystemClock.elapsedRealtime() + 30000L, alarm.getTriggerAtMs());
		// Sending the alarm's PendingIntent by hand delivers the same broadcast as when the alarm
		// goes off.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(notificationText());
		assertEquals(3, prefs.getInt("RequestDay", 0));
	}
	
	@Test
	public void wifiOnNoAlarmWhenRecentOrWifiOff() {
		Reminder.recordCurrentTime(app);
		// A time recorded just now is not yet due, so no alarm is set.
		assertNull(wifiOn());
		Reminder.recordTime(app, System.currentTimeMillis() - 2 * DAY);
		((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
		assertNull(wifiOn());
	}
	
	@Test
	public void logUsesFixedTag() {
		RLog.i("any", "hello");
		// RLog logs under its own mTag whatever tag is passed in.
		assertEquals("hello", ShadowLog.getLogsForTag(RLog.mTag).get(0).msg);
	}
}
