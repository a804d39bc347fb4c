/*
 * Starts the main activity with different files written and checks which screen it reaches: the
 * splash and then first-time settings with nothing written, the location chooser with settings
 * alone, the greeting once a last latitude is added, and a storage message when external storage
 * is not mounted.
 */
package com.jalvebex.androidv1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The splash, then the first screen that the files present choose. */
public class StartTest extends AppHarness {
	@Test
	public void splashThenFirstTimeSettingsWithoutSettings() {
		activity = Robolectric.buildActivity(main.class).setup().get();
		createStartedServices();
		// After 100 ms the splash label is up and the settings button is not; 2000 ms later the
		// button exists, so the splash gives way between those times.
		idle(100);
		assertEquals(" (free)", ((TextView) view("LabelSplash")).getText().toString());
		assertNull(view("FirstSettings_Button"));
		idle(2000);
		assertNotNull(view("FirstSettings_Button"));
	}

	@Test
	public void chooseLocationWithSettingsOnly() throws Exception {
		// The settings fields are joined by ~&~; the second one, Ann, returns in the greeting
		// checked below.
		write("SETTINGS.txt", "1234567890~&~Ann~&~0~&~United Kingdom~&~0~&~~&~false~&~");
		start();
		assertNotNull(view("Location_Text"));
	}

	@Test
	public void mainScreenWithSettingsAndLastPlace() throws Exception {
		write("SETTINGS.txt", "1234567890~&~Ann~&~0~&~United Kingdom~&~0~&~~&~false~&~");
		// Only the latitude is written, yet the main screen opens.
		write("LAST_LAT.txt", "51.5");
		start();
		assertEquals("Hello Ann!", ((TextView) view("Label2")).getText().toString());
	}

	@Test
	public void storageNotWritableShowsMessageAndNoDataTimer() throws Exception {
		write("SETTINGS.txt", "1234567890~&~Ann~&~0~&~United Kingdom~&~0~&~~&~false~&~");
		write("LAST_LAT.txt", "51.5");
		write("LAST_LON.txt", "-0.12");
		// "removed" is not MEDIA_MOUNTED, so Common.File.getExternalWritable answers false.
		ShadowEnvironment.setExternalStorageState("removed");
		start();
		assertEquals("Cannot write on storage card. You need an SD card to run WeatherApps app.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// This passes the 300000 ms recheck that StarterTest expects. The sleep and second idle
		// let late work finish, and UPDATETIMES.txt must still be absent.
		idle(301000);
		Thread.sleep(500);
		idle(10);
		assertFalse(file("UPDATETIMES.txt").exists());
	}
}
