/*
 * Base class for the app's Robolectric tests. Before each test it clears the static state of main,
 * both services and the starter helper, mounts external storage, and routes HTTP through a local
 * WeatherServer that serves the stubs data folder. Tests write the files the app reads into its
 * external files directory, start main, create each service it asked to start, and advance the
 * main looper by hand. Downloads run on another thread, so waitUntil polls while the looper runs
 * their callbacks, and after each test the download executor is drained.
 */
package com.jalvebex.androidv1;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import anywheresoftware.b4a.samples.httputils2.httputils2service;
import weatherservice.WeatherServer;

/** Starts the app as Android does, in Robolectric, with the weather stand-in server as its HTTP proxy. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
	static WeatherServer server;
	main activity;

	@Before
	public void freshProcess() throws Exception {
		for (Class<?> c : new Class<?>[] {main.class, starter.class, metnet.class,
				anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.class})
			for (Field f : c.getDeclaredFields())
				if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
					f.setAccessible(true);
					// Booleans become false, ints 0 and every other type null, as in a freshly
					// loaded class.
					f.set(null, f.getType() == boolean.class ? (Object) false : f.getType() == int.class ? (Object) 0 : null);
				}
		// Set after the reset, which left it false, so main behaves as on its first launch.
		main.isFirst = true;
		ShadowEnvironment.setExternalStorageState("mounted");
		if (server == null)
			server = new WeatherServer(0, new File("stubs/weatherservice/data"));
		// Set again on every test, because some tests point the proxy elsewhere.
		proxyTo(server.port());
	}

	/** Lets the downloads that this test started end within it, so none reaches the next test. */
	@After
	public void finishDownloads() throws Exception {
		Field executor = httputils2service.class.getDeclaredField("executor");
		executor.setAccessible(true);
		((ExecutorService) executor.get(null)).submit(() -> { }).get(10, TimeUnit.SECONDS);
		idle(10);
	}

	static void proxyTo(int port) {
		// Standard Java properties that send plain-http connections through the given proxy.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	static final String SETTINGS = "1234567890~&~Ann~&~1~&~Ireland~&~1~&~Imperial i.e f/mph/In~&~true~&~";
	/**
	 * A location record is name, latitude and longitude joined by ~,~. mainScreen joins records
	 * with ~#~ and ends the file with one.
	 */
	static final String HOME = "Home~,~51.5~,~-0.12", WORK = "Work~,~53.35~,~-6.26";

	/** Starts on the main screen of a user with these stored locations. */
	main mainScreen(String... locations) throws Exception {
		write("SETTINGS.txt", SETTINGS);
		write("LAST_LAT.txt", "51.5");
		write("LAST_LON.txt", "-0.12");
		// With no arguments no LOCATIONS.txt is written.
		if (locations.length > 0)
			write("LOCATIONS.txt", String.join("~#~", locations) + "~#~");
		return start();
	}

	/** Launches main, creates each service that the app starts, and runs the looper past the splash. */
	main start() {
		activity = Robolectric.buildActivity(main.class).setup().get();
		createStartedServices();
		// The second pass picks up services that were started while the looper ran.
		idle(2100);
		createStartedServices();
		return activity;
	}

	static void createStartedServices() {
		Application app = RuntimeEnvironment.getApplication();
		// Pops started-service intents in order until none is left. Intents for services other
		// than starter and metnet are dropped without being created.
		for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; )
			if (i.getComponent().getClassName().endsWith(".starter"))
				Robolectric.buildService(starter.class, i).create().startCommand(0, 1);
			else if (i.getComponent().getClassName().endsWith(".metnet"))
				Robolectric.buildService(metnet.class, i).create().startCommand(0, 1);
		idle(10);
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs the looper until the condition holds (downloads finish on another thread). */
	static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		// At most 200 rounds of 25 ms real sleep plus 10 ms of looper time, about 5 seconds in
		// all, before the assertion below fails.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(25);
			idle(10);
		}
		assertTrue("condition not met in time", condition.getAsBoolean());
	}

	@SuppressWarnings("unchecked")
	<T extends View> T view(String tag) {
		return (T) activity.getWindow().getDecorView().findViewWithTag(tag);
	}

	void tap(String tag) {
		View v = view(tag);
		// performClick returns true only when a click listener ran, so a view without a listener
		// fails the test just as a missing view does.
		assertTrue(tag + " is not on screen", v != null && v.performClick());
		idle(10);
	}

	static File file(String name) {
		return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
	}

	static void write(String name, String text) throws Exception {
		// The directory may not exist yet in a fresh Robolectric application.
		file(name).getParentFile().mkdirs();
		Files.write(file(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	/** A file of the weather stand-in's sample data. */
	static String sample(String name) throws Exception {
		// Resolved against the working directory, the same folder the server serves.
		return new String(Files.readAllBytes(new File("stubs/weatherservice/data", name).toPath()), StandardCharsets.UTF_8);
	}

	static String read(String name) throws Exception {
		return new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8);
	}
}
