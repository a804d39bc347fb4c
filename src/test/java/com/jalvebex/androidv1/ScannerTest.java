/*
 * Opens the rain scanner, lightning scanner, forecast, articles and warnings screens from a main
 * screen with Home chosen. It checks the text, colours and HTML each screen shows from the files
 * the test writes first. The helpers read a TextView's text, a ColorDrawable background, and the
 * data last passed to a WebView's loadDataWithBaseURL.
 */
package com.jalvebex.androidv1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The rain and lightning scanners, forecast, articles and warnings. */
public class ScannerTest extends AppHarness {
	/** The main screen with Home chosen as the current location. */
	private void homeChosen() throws Exception {
		mainScreen(HOME, WORK);
		((Spinner) view("Main_StoredLocations")).setSelection(1);
		idle(10);
	}

	private String text(String tag) {
		return ((TextView) view(tag)).getText().toString();
	}

	private static int colour(View view) {
		// Throws ClassCastException, failing the test, unless the background is a plain
		// ColorDrawable.
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	private String html(String tag) {
		return shadowOf((WebView) view(tag)).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void rainScannerShowsTheConvertedRecord() throws Exception {
		write("RAIN.txt", sample("UPWIND"));
		homeChosen();
		tap("Main_ButtonRain");
		assertEquals("Home", text("RainScanner_Location"));
		assertEquals("SouthWest", text("Rain_Appr_Dir"));
		assertEquals("40", text("Rain_Appr_Temp"));
		assertEquals("20", text("Rain_Appr_Speed"));
		assertEquals("20", text("Rain_Appr_NextTime"));
		assertEquals("mins from you", text("Label9"));
		assertEquals("YES", text("Rain_Appr_Upwind"));
		assertEquals(Color.RED, colour(view("Rain_Vic_Panel")));
		waitUntil(() -> file("UPDATETIMES.txt").exists());
		// The refresh started by the scanner saves the server's reply to that request as
		// UPDATETIMES.txt.
		assertEquals(sample("upwind_local_radar_matrix.asp"), read("UPDATETIMES.txt"));
	}

	@Test
	public void rainScannerWithoutDataGoesBackToMain() throws Exception {
		// A record too short to read makes the scanner toast and return to main.
		write("RAIN.txt", "short");
		homeChosen();
		tap("Main_ButtonRain");
		assertEquals("Aww, we don't have rain data for Home at the moment :-(", ShadowToast.getTextOfLatestToast());
		assertNotNull(view("Main_StoredLocations"));
	}

	/** Opens the lightning scanner on a record with this distance in km. */
	private View lightning(String km) throws Exception {
		write("SFERICS.txt", "L~#~Home~&~T~#~1~&~DISTANCE~#~" + km + "~&~DIRECTION~#~90");
		// Calls the click handler directly, reopening the scanner on the new record without a tap.
		main._main_buttonsferics_click();
		return view("Sferics_Dist_Panel");
	}

	@Test
	public void lightningScannerShowsMilesDirectionAndDistanceColour() throws Exception {
		homeChosen();
		tap("Main_ButtonSferics");
		// With no SFERICS.txt the distance stays empty.
		assertEquals("", text("Sferics_Distance"));
		tap("AllActivity_Back");
		write("SFERICS.txt", sample("SFERICS"));
		tap("Main_ButtonSferics");
		assertEquals("30", text("Sferics_Distance"));
		assertEquals("East of you", text("Sferics_Direction"));
		assertEquals("Home", text("SfericsScanner_Location"));
		// Colour bounds by distance: 29.9 is red, 30 and 100.9 are yellow, and 101 is green.
		assertEquals(Color.RED, colour(lightning("29.9")));
		assertEquals(Color.YELLOW, colour(lightning("30")));
		assertEquals(Color.YELLOW, colour(lightning("100.9")));
		assertEquals(Color.GREEN, colour(lightning("101")));
	}

	@Test
	public void directionNamesAtTheirBounds() throws Exception {
		// Degrees mapped to names at each tested bound. 12 is still North and 13 is
		// NorthNorthEast, and 34 and 35 split NorthNorthEast from NorthEast. 191 and 192 split
		// South from SouthSouthWest, and 348 and 349 split NorthNorthWest from North.
		String[][] cases = {{"0", "North"}, {"12", "North"}, {"13", "NorthNorthEast"}, {"34", "NorthNorthEast"},
				{"35", "NorthEast"}, {"191", "South"}, {"192", "SouthSouthWest"}, {"348", "NorthNorthWest"}, {"349", "North"}};
		for (String[] c : cases)
			assertEquals(c[0], c[1], main._compassdirection(Integer.parseInt(c[0])));
	}

	@Test
	public void forecastArticlesAndWarningsShowTheirFiles() throws Exception {
		write("SFERICS.txt", sample("SFERICS"));
		write("FORECASTS.txt", sample("FORECASTS"));
		write("ARTICLES.txt", sample("UPDATES"));
		write("WARNINGS.txt", sample("WARNINGS"));
		homeChosen();
		tap("Main_ButtonArticles");
		// Each file's text is shown wrapped in html and body tags.
		assertEquals("<html><body>" + sample("UPDATES") + "</body></html>", html("Article_WebView"));
		assertTrue(view("Main_ButtonForecast").isShown());
		tap("Main_ButtonForecast");
		assertEquals("<html><body>" + sample("FORECASTS") + "</body></html>", html("Forecast_WebView"));
		assertEquals("Home", text("ForecastScanner_Location"));
		tap("AllActivity_Back");
		// The warning opens from main through Generic_Warning after Back.
		tap("Generic_Warning");
		assertEquals("<html><body>" + sample("WARNINGS") + "</body></html>", html("Warning_WebView"));
	}
}
