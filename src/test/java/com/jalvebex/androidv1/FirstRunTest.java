/*
 * Covers a user with no stored settings: the first settings screen and the record it saves, and
 * the location search by keyboard or button. It also checks that picking a result stores it, and
 * that a GPS fix is then named and stored. Search results and refreshes come from the local
 * WeatherServer on another thread, so the tests poll while the looper runs.
 */
package com.jalvebex.androidv1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

/** First-time settings, searching and picking a place, and the GPS location. */
public class FirstRunTest extends AppHarness {
	@Test
	public void firstTimeSettingsSaveAndOpenLocationSearch() throws Exception {
		start();
		// Without SETTINGS.txt, start lands on the first settings screen and writes default
		// notification flags and times.
		assertEquals("false,false,false,true,true,true,true,false,false,", read("NOTIFICATIONS_YESNO.txt"));
		assertEquals("0,8,20,", read("NOTIFICATIONS_TIMESETTING.txt"));
		String id = ((TextView) view("FirstSettings_UniqueID")).getText().toString();
		// The generated ID is ten digits, and the first is from 1 to 4.
		assertTrue(id, id.matches("[1-4][0-9]{9}"));
		Spinner country = view("FirstSettings_Country");
		assertEquals(80, country.getCount());
		assertEquals(2, ((Spinner) view("FirstSettings_Units")).getCount());
		waitUntil(() -> file("UPDATETIMES.txt").exists());
		((EditText) view("FirstSettings_Name")).setText("Ann");
		country.setSelection(1);
		idle(10);
		tap("FirstSettings_Button");
		// Selection 1 saves position 1 and its name, Ireland. The untouched units spinner saves
		// position 0 with an empty label, and the last field is false.
		assertEquals(id + "~&~Ann~&~1~&~Ireland~&~0~&~~&~false~&~", read("SETTINGS.txt"));
		assertNotNull(view("Location_Text"));
		// The first location search offers no Back button.
		assertFalse(view("AllActivity_Back").isShown());
	}

	/** Searches "lon" on the choose_location screen and waits for the result rows. */
	private ListView search(boolean enter) throws Exception {
		// Settings exist but no location is stored, so start opens the location search.
		write("SETTINGS.txt", SETTINGS);
		start();
		EditText text = view("Location_Text");
		text.setText("lon");
		if (enter)
			text.onEditorAction(EditorInfo.IME_ACTION_DONE);
		else
			tap("Location_Button");
		idle(10);
		ListView list = view("Locations_ListView");
		// Results come from a download on another thread, so the list is polled until it fills.
		waitUntil(() -> list.getCount() > 0);
		return list;
	}

	@Test
	public void searchListsMatchingPlacesByEnterOrButton() throws Exception {
		ListView list = search(true);
		// The three rows keep the order of the server's results.
		assertEquals(3, list.getCount());
		assertEquals("London", list.getItemAtPosition(0).toString());
		assertEquals("New London", list.getItemAtPosition(2).toString());
		// A second start in the same test replaces activity, to try the button path on a fresh
		// screen.
		assertEquals(3, search(false).getCount());
	}

	@Test
	public void pickingAResultStoresItAndOpensMain() throws Exception {
		ListView list = search(true);
		shadowOf(list).performItemClick(1);
		idle(10);
		// Row 1 stores its coordinates as LAST_LAT and LAST_LON and as a one-entry LOCATIONS
		// record, then opens main.
		assertEquals("54.9966", read("LAST_LAT.txt"));
		assertEquals("-7.3086", read("LAST_LON.txt"));
		assertEquals("Londonderry~,~54.9966~,~-7.3086~#~", read("LOCATIONS.txt"));
		assertEquals("Hello Ann!", ((TextView) view("Label2")).getText().toString());
		waitUntil(() -> file("UPDATETIMES.txt").exists());
	}

	private ShadowLocationManager gps() {
		return shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
	}

	@Test
	public void gpsOffAsksToEnableIt() throws Exception {
		write("SETTINGS.txt", SETTINGS);
		start();
		// With the provider off, the tap toasts and opens the system location settings.
		gps().setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		tap("Location_GeoLocate");
		assertEquals("Please enable the GPS device.", ShadowToast.getTextOfLatestToast());
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void gpsFixFillsTheNameFieldAndNamedPlaceIsStored() throws Exception {
		write("SETTINGS.txt", SETTINGS);
		// Granted before start, so tapping GeoLocate starts the GPS at once instead of asking for
		// permission.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		start();
		gps().setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		tap("Location_GeoLocate");
		assertTrue(ShadowProgressDialog.getLatestDialog().isShowing());
		assertTrue(starter._gpsstarted);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(51.123456);
		fix.setLongitude(-0.567891);
		// Delivers the fix to the app's location listener.
		gps().simulateLocation(fix);
		idle(10);
		assertTrue(view("NewGPS_LocationName").isShown());
		assertTrue(view("Panel6").isShown());
		assertEquals(View.GONE, view("Panel1").getVisibility());
		// LAST_LAT keeps all six decimals, while the stored record below is rounded to four:
		// 51.123456 becomes 51.1235 and -0.567891 becomes -0.5679.
		assertEquals("51.123456", read("LAST_LAT.txt"));
		assertFalse(starter._gpsstarted);
		assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
		tap("Location_Found");
		// Tapping Location_Found while the name is empty only shows this toast.
		assertEquals("Please give this GPS location a name i.e Home/Work", ShadowToast.getTextOfLatestToast());
		EditText name = view("NewGPS_LocationName");
		name.setText("Home");
		// The Done action saves the name as well and returns to main.
		name.onEditorAction(EditorInfo.IME_ACTION_DONE);
		idle(10);
		assertEquals("Home~,~51.1235~,~-0.5679~#~", read("LOCATIONS.txt"));
		assertNotNull(view("Main_StoredLocations"));
	}
}
