/*
 * Tests the main screen for a user who has settings and stored locations. It covers the greeting,
 * the stored-locations spinner, getting data and the five-location limit. It also covers the Back
 * key, the timed and manual refresh, and starting main from a notification. ButtonX and the GPS on
 * pause and after a permission grant are tested too. Most tests begin with mainScreen, which also
 * creates metnet and the starter. fromNotification instead starts main with a Notification_Tag
 * extra and a shorter idle.
 */
package com.jalvebex.androidv1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The main screen, the Back key, the refresh, notifications, ButtonX and the GPS on pause and permission. */
public class MainScreenTest extends AppHarness {
	@Test
	public void mainScreenGreetsListsPlacesAndStartsMetnetOnce() throws Exception {
		mainScreen(HOME, WORK);
		assertEquals("Hello Ann!", ((TextView) view("Label2")).getText().toString());
		Spinner places = view("Main_StoredLocations");
		assertTrue(places.isShown());
		// Three rows: the prompt at position 0, then the two stored locations in file order.
		assertEquals(3, places.getCount());
		assertEquals("Please Choose Your Location", places.getItemAtPosition(0));
		assertEquals("Work", places.getItemAtPosition(2));
		assertNotNull(activity.layout.getBackground());
		// metnet was created by createStartedServices, so its shared BA is not paused.
		assertFalse(metnet.processBA.isActivityPaused());
		tap("Main_ButtonSettings");
		tap("AllActivity_Back");
		// start already drained every earlier request, so null here shows that leaving Settings
		// starts no service again.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
	}

	@Test
	public void withoutANameAPetNameIsUsed() throws Exception {
		// An empty name field, and no LAST_LON file is written.
		write("SETTINGS.txt", "1234567890~&~~&~0~&~United Kingdom~&~0~&~~&~false~&~");
		write("LAST_LAT.txt", "51.5");
		start();
		String hello = ((TextView) view("Label2")).getText().toString();
		// substring(6, length - 1) strips the six characters of "Hello " and the final "!",
		// leaving the pet name.
		assertTrue(hello, Arrays.asList("Gorgeous", "Pumpkin", "Sweetie Pie", "Honey Bunch", "Sugar Plum", "Sugar Lump",
				"Honey Bunny", "Buttercup", "Treacle Pudding").contains(hello.substring(6, hello.length() - 1)));
	}

	/** The user picks an entry of the stored-locations spinner. */
	private void choose(int position) {
		((Spinner) view("Main_StoredLocations")).setSelection(position);
		idle(10);
	}

	@Test
	public void choosingAStoredLocationSetsItOrAsksForOne() throws Exception {
		mainScreen(HOME, WORK);
		// Position 2 is Work, since position 0 is the prompt. Its latitude 53.35 comes from the
		// WORK record.
		choose(2);
		assertEquals("Work", main._locationname);
		assertEquals("53.35", main._latitude);
		assertTrue(view("Main_GetDataButton").isShown());
		assertTrue(view("MainPanel_FirstArrow").isShown());
		// Position 0, the prompt, sets nothing and asks for a location.
		choose(0);
		assertEquals("You need to select a location first...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void getDataDownloadsAndShowsTheScanners() throws Exception {
		mainScreen(HOME, WORK);
		// Written before the location is chosen, so the scanners have rain data once they appear.
		write("RAIN.txt", sample("UPWIND"));
		choose(1);
		tap("Main_GetDataButton");
		// Advances three seconds of looper time so the screen's delayed steps run.
		idle(3000);
		assertFalse(view("Main_GetDataButton").isShown());
		for (String tag : new String[] {"Main_ButtonRain", "Main_ButtonSferics", "Main_ButtonForecast", "MainPanel_Opacity"})
			assertTrue(tag, view(tag).isShown());
		assertEquals("FALSE", read("FIRSTTIME.txt"));
		waitUntil(() -> file("UPDATETIMES.txt").exists());
		// The overlay panel hides when tapped.
		tap("MainPanel_Opacity");
		assertFalse(view("MainPanel_Opacity").isShown());
	}

	@Test
	public void freeVersionStopsAddingAtFiveLocations() throws Exception {
		// Five stored locations reach the limit, so the tap toasts and opens no search.
		mainScreen(HOME, WORK, "C~,~1~,~1", "D~,~2~,~2", "E~,~3~,~3");
		tap("Main_AddLocations");
		assertEquals("Aww this is a free version of the app! You are limited to 5 locations. Click Settings to remove some or upgrade to Pro",
				ShadowToast.getTextOfLatestToast());
		assertNull(view("Location_Text"));
		// With four locations, a trip through Settings and back makes main read the file again.
		// The add button then opens the search.
		write("LOCATIONS.txt", HOME + "~#~" + WORK + "~#~C~,~1~,~1~#~D~,~2~,~2~#~");
		tap("Main_ButtonSettings");
		tap("AllActivity_Back");
		tap("Main_AddLocations");
		assertNotNull(view("Location_Text"));
	}

	@Test
	public void backKeyStartsMainAnewAndFinishes() throws Exception {
		mainScreen(HOME);
		// Back starts a fresh main and finishes this one.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(10);
		assertEquals(main.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void refreshEveryFiveMinutesAndByButton1() throws Exception {
		mainScreen(HOME);
		assertFalse(file("UPDATETIMES.txt").exists());
		// 300000 ms is five minutes of looper time, which fires the timed refresh.
		idle(300000);
		waitUntil(() -> file("UPDATETIMES.txt").exists());
		// Drains the timed download first. Otherwise it could rewrite the deleted file and pass
		// the Button1 check on its own.
		finishDownloads();
		file("UPDATETIMES.txt").delete();
		tap("Button1");
		waitUntil(() -> file("UPDATETIMES.txt").exists());
	}

	/** Starts main as a tap on a notification with this tag does. */
	private ActivityController<main> fromNotification(String tag) throws Exception {
		write("SETTINGS.txt", SETTINGS);
		write("LAST_LAT.txt", "51.5");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), main.class).putExtra("Notification_Tag", tag);
		ActivityController<main> controller = Robolectric.buildActivity(main.class, intent).setup();
		activity = controller.get();
		createStartedServices();
		idle(10);
		return controller;
	}

	@Test
	public void notificationTagsOpenArticlesWarningsOrPages() throws Exception {
		ActivityController<main> articles = fromNotification("3");
		assertNotNull(view("Article_WebView"));
		waitUntil(() -> file("UPDATETIMES.txt").exists());
		tap("AllActivity_Back");
		// Pausing and resuming after Back does not reopen the article view.
		articles.pause().resume();
		idle(10);
		assertNull(view("Article_WebView"));
		fromNotification("4");
		assertNotNull(view("Warning_WebView"));
		fromNotification("7");
		// Tag 7 opens a web page through an ACTION_VIEW intent instead of a screen of the app.
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://www.weatherapp.example/PROCESS_pagefind.asp?PAGEID=846", page.getDataString());
	}

	@Test
	public void buttonXNotifiesTheFifthNotificationEntry() throws Exception {
		mainScreen(HOME);
		// Without NOTIFICATIONS.txt the tap only has to be handled. Once the sample file exists,
		// the second tap posts notification id 1.
		tap("ButtonX");
		write("NOTIFICATIONS.txt", sample("NOTIFICATIONS"));
		tap("ButtonX");
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification shown = shadowOf(manager).getNotification(1);
		assertEquals("WeatherApp Notification", shadowOf(shown).getContentTitle().toString());
		assertEquals("The app has been updated with new features", shadowOf(shown).getContentText().toString());
	}

	@Test
	public void pauseStopsGpsAndGrantedPermissionStartsIt() throws Exception {
		write("SETTINGS.txt", SETTINGS);
		ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
		activity = controller.get();
		createStartedServices();
		idle(2100);
		tap("Location_GeoLocate");
		// Location permission is not granted in this test, so the tap requests it instead of
		// starting the GPS.
		assertFalse(starter._gpsstarted);
		assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
		// Result 0 is PackageManager.PERMISSION_GRANTED, and the grant makes main start the GPS.
		activity.onRequestPermissionsResult(1, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {0});
		idle(10);
		assertTrue(starter._gpsstarted);
		controller.pause();
		// Pausing main stops the GPS again.
		assertFalse(starter._gpsstarted);
	}
}
