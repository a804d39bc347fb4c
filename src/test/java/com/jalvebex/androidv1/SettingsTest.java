/*
 * Exercises the settings screen reached from main. It covers loading and saving the settings
 * record, and renaming, deleting and adding stored locations. It also covers the notification
 * toggles and times, the About and Help tips, and the Back buttons between screens. settingsScreen
 * starts main with the given locations and taps Settings, and the assertions read the saved files
 * back.
 */
package com.jalvebex.androidv1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Settings, stored locations, notification settings, About and Help, the back buttons. */
public class SettingsTest extends AppHarness {
	private void settingsScreen(String... locations) throws Exception {
		mainScreen(locations);
		tap("Main_ButtonSettings");
	}

	@Test
	public void settingsLoadAndSave() throws Exception {
		settingsScreen(HOME);
		assertEquals("Ann", ((TextView) view("Settings_Name")).getText().toString());
		assertEquals("1234567890", ((TextView) view("MainSettings_UniqueID")).getText().toString());
		// Country, units and the toggle come from the stored record: Ireland, units position 1 and
		// the final true field.
		assertEquals("Ireland", ((Spinner) view("Settings_Country")).getSelectedItem());
		assertEquals(1, ((Spinner) view("Settings_Units")).getSelectedItemPosition());
		assertTrue(((ToggleButton) view("Settings_MetNet")).isChecked());
		((EditText) view("Settings_Name")).setText("Bob");
		((Spinner) view("Settings_Country")).setSelection(0);
		tap("Settings_Button");
		// Only the name and the country's position and name change. The ID, units and toggle are
		// saved as they were loaded.
		assertEquals("1234567890~&~Bob~&~0~&~United Kingdom~&~1~&~Imperial i.e f/mph/In~&~true~&~", read("SETTINGS.txt"));
		assertEquals("Settings Saved", ShadowToast.getTextOfLatestToast());
	}

	private void pickLocation(int row) {
		// Rows are the stored locations alone, without main's prompt row.
		shadowOf((ListView) view("ListView_EditLocations")).performItemClick(row);
		idle(10);
	}

	@Test
	public void editLocationsRenamesAndAddsNew() throws Exception {
		settingsScreen(HOME, WORK);
		tap("Settings_Location_Button");
		assertEquals(2, ((ListView) view("ListView_EditLocations")).getCount());
		pickLocation(1);
		assertTrue(view("Location_Rename_Panel").isShown());
		EditText name = view("Location_Rename");
		assertEquals("Work", name.getText().toString());
		name.setText("Office");
		tap("Location_Update_Name");
		// Renaming keeps the coordinates and the other entries, then returns to main.
		assertEquals(HOME + "~#~Office~,~53.35~,~-6.26~#~", read("LOCATIONS.txt"));
		assertNotNull(view("Main_StoredLocations"));
		tap("Main_ButtonSettings");
		tap("Settings_Location_Button");
		tap("Locations_AddNew");
		assertNotNull(view("Location_Text"));
	}

	@Test
	public void deleteOnlyWithTwoOrMoreLocations() throws Exception {
		settingsScreen(HOME);
		tap("Settings_Location_Button");
		pickLocation(0);
		// With a single location, Delete stays hidden.
		assertFalse(view("Location_Delete").isShown());
		write("LOCATIONS.txt", HOME + "~#~" + WORK + "~#~");
		// Going back and reopening the list reads the rewritten file.
		tap("AllActivity_BackSettings");
		tap("Settings_Location_Button");
		pickLocation(0);
		assertTrue(view("Location_Delete").isShown());
		tap("Location_Delete");
		// Deleting row 0 removes Home and clears main's current name and latitude.
		assertEquals(WORK + "~#~", read("LOCATIONS.txt"));
		assertEquals("", main._locationname);
		assertEquals("", main._latitude);
		assertNotNull(view("Main_StoredLocations"));
	}

	private void times(int from, int to) {
		((Spinner) view("Notification_Spinner_Times_1")).setSelection(from);
		((Spinner) view("Notification_Spinner_Times_2")).setSelection(to);
		// The toggle button checks the times and then saves the notification settings.
		tap("Notification_Toggle_Button");
	}

	@Test
	public void notificationSettingsLoadCheckTimesAndSave() throws Exception {
		write("NOTIFICATIONS_YESNO.txt", "false,false,false,true,false,true,false,true,false,");
		write("NOTIFICATIONS_TIMESETTING.txt", "2,7,22");
		settingsScreen(HOME);
		tap("Settings_Notifications_Button");
		assertTrue(((ToggleButton) view("Notification_Toggle_FrontPage")).isChecked());
		assertFalse(((ToggleButton) view("Notification_Toggle_Warnings")).isChecked());
		assertTrue(((ToggleButton) view("Notification_Toggle_EyeInTheSky")).isChecked());
		assertEquals("Weekends Only", ((Spinner) view("Notification_Spinner_Days")).getSelectedItem());
		assertEquals("22:00", ((Spinner) view("Notification_Spinner_Times_2")).getSelectedItem());
		// Equal start and end positions are rejected, and the times file is left as it was.
		times(9, 9);
		assertEquals("Please Check Notification Times...", ShadowToast.getTextOfLatestToast());
		assertEquals("2,7,22", read("NOTIFICATIONS_TIMESETTING.txt"));
		((ToggleButton) view("Notification_Toggle_Warnings")).setChecked(true);
		times(9, 10);
		assertEquals("Notifications Saved", ShadowToast.getTextOfLatestToast());
		// The first stored value is kept and the two times are replaced.
		assertEquals("2,9,10", read("NOTIFICATIONS_TIMESETTING.txt"));
		// Turning Warnings on changes the fifth flag from false to true, and the rest keep their
		// loaded values.
		assertEquals("false,false,false,true,true,true,false,true,false,", read("NOTIFICATIONS_YESNO.txt"));
	}

	/** The tips panel stands in the scroll view's panel, which takes its height. */
	private void assertTips(String scrollTag, String panelTag) {
		ViewGroup inner = (ViewGroup) ((ViewGroup) view(scrollTag)).getChildAt(0);
		View tips = view(panelTag);
		// The tips panel must be the direct child of the scroll view's inner panel, and that
		// panel's height must match the tips panel's positive height.
		assertSame(inner, tips.getParent());
		assertTrue(tips.getLayoutParams().height > 0);
		assertEquals(tips.getLayoutParams().height, inner.getLayoutParams().height);
	}

	@Test
	public void aboutAndHelpShowTheirTipsAndBackButtonsReturn() throws Exception {
		settingsScreen(HOME);
		tap("Settings_Button_About");
		assertTips("AboutScrollView", "AboutTipsPanel");
		tap("AllActivity_BackSettings");
		tap("Settings_Button_Help");
		assertTips("HelpScrollView", "HelpTipsPanel");
		tap("AllActivity_BackSettings");
		// Back from About or Help returns to Settings, and Back from Settings returns to main.
		assertNotNull(view("Settings_Button"));
		tap("AllActivity_Back");
		assertNotNull(view("Main_StoredLocations"));
		tap("Main_AddLocations");
		((EditText) view("Location_Text")).setText("cork");
		tap("Location_Button");
		// Back from the search results returns to the search box.
		tap("SelectLocation_Back");
		assertNotNull(view("Location_Text"));
	}
}
