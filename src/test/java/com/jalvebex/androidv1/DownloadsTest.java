/*
 * Checks what finished downloads leave behind. A Button1 refresh saves the server's UPDATETIMES
 * reply, and a refused connection shows the failure toast and saves nothing. The starter's own job
 * saves its reply only when the reply holds entries.
 */
package com.jalvebex.androidv1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import weatherservice.WeatherServer;

/** What each finished download does, the starter's update times included. */
public class DownloadsTest extends AppHarness {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	static int closedPort() throws Exception {
		// Binding port 0 gets a free port. Closing the socket leaves nothing listening there, so
		// connections to it are refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	@Test
	public void finishedJobNamedEmptySavesItsReply() throws Exception {
		mainScreen(HOME);
		tap("Button1");
		waitUntil(() -> file("UPDATETIMES.txt").exists());
		String updateTimes = sample("UPDATETIMES");
		// The file can exist before all of it is written, so its contents are polled as well.
		waitUntil(() -> {
			try {
				return read("UPDATETIMES.txt").equals(updateTimes);
			} catch (Exception e) {
				return false;
			}
		});
	}

	@Test
	public void failedJobShowsUhOh() throws Exception {
		mainScreen(HOME);
		// Switched after the screen is up, so only the download started by the tap fails.
		proxyTo(closedPort());
		tap("Button1");
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Uh Oh! We can't seem to get the latest data. Can you check you are connected to the internet?",
				ShadowToast.getTextOfLatestToast());
		assertFalse(file("UPDATETIMES.txt").exists());
	}

	/** Starts the starter on a server whose UPDATETIMES reply is this, and waits for its job to succeed. */
	private void starterDownloads(String reply) throws Exception {
		File data = folder.newFolder();
		Files.write(new File(data, "UPDATETIMES").toPath(), reply.getBytes());
		// A second server serving only this reply. The proxy is moved to it for the rest of the
		// test, and the next freshProcess points it back.
		WeatherServer other = new WeatherServer(0, data);
		proxyTo(other.port());
		write("NOTIFICATIONS_YESNO.txt", "false,false,false,false,false,false,false,false,false,");
		ServiceController<starter> service = Robolectric.buildService(starter.class).create();
		// The job object is static and stays successful after the first call in the same test.
		// Clearing the flag makes the wait below cover the new download.
		starter._starterhttp_updates._success = false;
		service.startCommand(0, 1);
		waitUntil(() -> starter._starterhttp_updates._success);
		other.stop();
	}

	@Test
	public void starterSavesUpdateTimesOnlyWhenTheyHoldEntries() throws Exception {
		// A reply without entries leaves no file, while the sample reply is then saved unchanged.
		starterDownloads("down for maintenance");
		assertFalse(file("UPDATETIMES.txt").exists());
		starterDownloads(sample("UPDATETIMES"));
		assertTrue(file("UPDATETIMES.txt").exists());
		assertEquals(sample("UPDATETIMES"), read("UPDATETIMES.txt"));
	}
}
