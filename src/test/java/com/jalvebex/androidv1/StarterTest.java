/*
 * Drives the starter service directly and checks four behaviours. The first is the alert check,
 * which compares UPDATETIMES.txt with NOTIFICATIONS_LASTSENT.txt and notifies for changed types
 * that are switched on in NOTIFICATIONS_YESNO.txt. The second is the hour and weekday window read
 * from NOTIFICATIONS_TIMESETTING.txt. The third is the five-minute alarm that restarts the starter
 * through its receiver. The fourth is the GPS listener, which is registered once and removed on
 * stop, task removal and destroy. Starts go through check, which reuses one service controller per
 * test.
 */
package com.jalvebex.androidv1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowNotificationManager;

/** The starter's alert check, its alarm and the GPS. */
public class StarterTest extends AppHarness {
	/**
	 * The controller is built by the first check call and reused, so later starts in a test reach
	 * the same service; the GPS test assigns it itself.
	 */
	private ServiceController<starter> service;

	/**
	 * These are the sample update times, loaded before each test. A type is made to look changed
	 * by rewriting its year after RAIN~#~ or ARTICLE~#~.
	 */
	private String times;

	@Before
	public void updateTimes() throws Exception {
		times = sample("UPDATETIMES");
	}

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	private static ShadowNotificationManager notifications() {
		return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
	}

	/** One start of the starter, as Android hands it its intent; gives the notification left on screen. */
	private Notification check(Intent intent) {
		((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		if (service == null)
			service = Robolectric.buildService(starter.class, intent).create();
		// Flags 0 and start id 1, as for a single start.
		service.withIntent(intent).startCommand(0, 1);
		// All notifications were cancelled above, so null here means this start posted nothing
		// under id 1.
		return notifications().getNotification(1);
	}

	@Test
	public void alertCheckNotifiesSwitchedOnChangedTypesAndCopiesUpdateTimes() throws Exception {
		proxyTo(DownloadsTest.closedPort());
		// In the on/off list only the fourth and fifth entries are true. The window 0,0,24 spans
		// the whole day, since scheduleRules shows the start hour is included and the end hour
		// excluded.
		write("NOTIFICATIONS_YESNO.txt", "false,false,false,true,true,false,false,false,false,");
		write("NOTIFICATIONS_TIMESETTING.txt", "0,0,24");
		write("UPDATETIMES.txt", times);
		// LASTSENT differs from UPDATETIMES only in the RAIN and ARTICLE years (2015 instead of
		// 2016), so only those two types count as changed.
		write("NOTIFICATIONS_LASTSENT.txt", times.replace("RAIN~#~2016", "RAIN~#~2015").replace("ARTICLE~#~2016", "ARTICLE~#~2015"));
		Notification shown = check(null);
		assertEquals("Weather Alerts", shadowOf(shown).getContentTitle().toString());
		// RAIN changed too, but its switch is the first entry, the one notifies turns on to have
		// RAIN reported. That switch is off here, so only the article is named.
		assertEquals("New Front Page Article", shadowOf(shown).getContentText().toString());
		Intent open = shadowOf(shown.contentIntent).getSavedIntent();
		assertEquals(main.class.getName(), open.getComponent().getClassName());
		assertEquals("3", open.getStringExtra("Notification_Tag"));
		// After notifying, LASTSENT holds a copy of UPDATETIMES, so the same change is not
		// reported again.
		assertEquals(times, read("NOTIFICATIONS_LASTSENT.txt"));
		write("UPDATETIMES.txt", times.replace("RAIN~#~2016", "RAIN~#~2017"));
		// A newer RAIN year alone reports nothing because RAIN's switch is off, and without a
		// notification LASTSENT keeps its earlier text.
		assertNull(check(null));
		assertEquals(times, read("NOTIFICATIONS_LASTSENT.txt"));
	}

	/** Whether a start notifies with this schedule (null: no schedule file) and a changed, switched-on type. */
	private boolean notifies(String schedule) throws Exception {
		write("NOTIFICATIONS_YESNO.txt", "true,false,false,false,false,false,false,false,false,");
		// Without this file the starter uses its own default window, which scheduleRules expects
		// to be 8 to 20.
		if (schedule == null)
			file("NOTIFICATIONS_TIMESETTING.txt").delete();
		else
			write("NOTIFICATIONS_TIMESETTING.txt", schedule);
		write("UPDATETIMES.txt", times);
		write("NOTIFICATIONS_LASTSENT.txt", times.replace("RAIN~#~2016", "RAIN~#~2015"));
		return check(null) != null;
	}

	@Test
	public void scheduleRules() throws Exception {
		proxyTo(DownloadsTest.closedPort());
		// The real clock is used, so each expected result is computed from the hour and weekday at
		// run time.
		Calendar now = Calendar.getInstance();
		int hour = now.get(Calendar.HOUR_OF_DAY);
		int day = now.get(Calendar.DAY_OF_WEEK);
		boolean weekend = day == Calendar.SATURDAY || day == Calendar.SUNDAY;
		// Start is inclusive and end exclusive. At hour 10, 0,10,11 notifies, 0,11,12 does not,
		// and 0,0,10 does not.
		assertTrue(notifies("0," + hour + "," + (hour + 1)));
		assertFalse(notifies("0," + (hour + 1) + "," + (hour + 2)));
		assertFalse(notifies("0,0," + hour));
		// A first field of 1 allows Monday to Friday only, and 2 allows Saturday and Sunday only.
		assertEquals(!weekend, notifies("1,0,24"));
		assertEquals(weekend, notifies("2,0,24"));
		// With no schedule file, notifications come only from 8:00 up to 19:59.
		assertEquals(hour >= 8 && hour < 20, notifies(null));
	}

	@Test
	public void nextCheckIsAnAlarmFiveMinutesAheadThatRestartsTheStarter() throws Exception {
		proxyTo(DownloadsTest.closedPort());
		// The window 0 to 0 never matches, so nothing is shown, but the next-check alarm is still
		// set.
		assertFalse(notifies("0,0,0"));
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		// The alarm is due about 300000 ms (five minutes) from now; 5000 ms of slack covers the
		// time the start itself took.
		assertEquals(300000, alarm.triggerAtTime - System.currentTimeMillis(), 5000);
		// The alarm broadcasts to the nested receiver starter_BR. Common.StartServiceAt builds
		// that class name from the module name plus _BR.
		assertEquals(starter.starter_BR.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		alarm.operation.send();
		idle(10);
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(starter.class.getName(), started.getComponent().getClassName());
		// The receiver starts the starter and wraps its own intent in the b4a_internal_intent
		// extra.
		Intent fromAlarm = started.getParcelableExtra("b4a_internal_intent");
		assertEquals(starter.starter_BR.class.getName(), fromAlarm.getComponent().getClassName());
		file("NOTIFICATIONS_YESNO.txt").delete();
		check(started);
		// Without NOTIFICATIONS_YESNO.txt, the start that came from the alarm leaves no alarm
		// scheduled, so the chain of checks stops.
		assertNull(alarms.getNextScheduledAlarm());
	}

	@Test
	public void gpsStartsAndStopsOnceAndStopsWithTheService() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		ShadowLocationManager gps = shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE));
		service = Robolectric.buildService(starter.class).create();
		starter._startgps();
		starter._startgps();
		// Two starts give one listener, so a second start while running adds nothing.
		assertEquals(1, gps.getLocationUpdateListeners().size());
		starter._stopgps();
		starter._stopgps();
		// A second stop is harmless and leaves no listener.
		assertEquals(0, gps.getLocationUpdateListeners().size());
		starter._startgps();
		// Removing the task must stop the GPS, and so must destroying the service below.
		service.get().onTaskRemoved(null);
		assertEquals(0, gps.getLocationUpdateListeners().size());
		starter._startgps();
		service.destroy();
		assertEquals(0, gps.getLocationUpdateListeners().size());
	}
}
