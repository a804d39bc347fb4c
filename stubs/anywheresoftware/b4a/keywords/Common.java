// Stand-in for the anywheresoftware.b4a runtime: the keywords that main and starter call, each doing its work
// on Android's own classes (files, toasts, dialogs, activities, services, alarms).
package anywheresoftware.b4a.keywords;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Random;
import java.util.regex.Pattern;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static float Density = 1;
	public static anywheresoftware.b4a.keywords.constants.KeyCodes KeyCodes;
	private static final Random random = new Random();
	private static ProgressDialog progressDialog;

	public static class File {
		private static final String ASSETS = "AssetsDir";

		public static String getDirDefaultExternal() {
			return BA.applicationContext.getExternalFilesDir(null).getAbsolutePath();
		}

		public static String getDirAssets() {
			return ASSETS;
		}

		public static boolean getExternalWritable() {
			return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
		}

		public static boolean Exists(String dir, String name) {
			return new java.io.File(dir, name).exists();
		}

		/**
		 * Here this reads only plain files, so with DirAssets it looks for a folder named
		 * AssetsDir. B4A's File.ReadString also reads from the assets.
		 */
		public static String ReadString(String dir, String name) throws IOException {
			return new String(Files.readAllBytes(new java.io.File(dir, name).toPath()), StandardCharsets.UTF_8);
		}

		public static void WriteString(String dir, String name, String text) throws IOException {
			new java.io.File(dir).mkdirs();
			Files.write(new java.io.File(dir, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
		}

		public static boolean Delete(String dir, String name) {
			return new java.io.File(dir, name).delete();
		}

		static InputStream open(String dir, String name) throws IOException {
			return ASSETS.equals(dir) ? BA.applicationContext.getAssets().open(name) : new FileInputStream(new java.io.File(dir, name));
		}
	}

	public static class Regex {
		public static String[] Split(String pattern, String text) {
			return Pattern.compile(pattern).split(text);
		}
	}

	public static class DateTime {
		public static String DateFormat = "MM/dd/yyyy";

		public static long getNow() {
			return System.currentTimeMillis();
		}

		private static int field(long ticks, int field) {
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(ticks);
			return c.get(field);
		}

		public static int GetHour(long ticks) {
			return field(ticks, Calendar.HOUR_OF_DAY);
		}

		/** 1 is Sunday, 7 is Saturday. */
		public static int GetDayOfWeek(long ticks) {
			return field(ticks, Calendar.DAY_OF_WEEK);
		}

		public static void setDateFormat(String format) {
			DateFormat = format;
		}
	}

	public static class Colors {
		public static final int Red = Color.RED;
		public static final int Green = Color.GREEN;
		public static final int Yellow = Color.YELLOW;
		public static final int Gray = Color.GRAY;

		public static int ARGB(int alpha, int red, int green, int blue) {
			return Color.argb(alpha, red, green, blue);
		}
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * Density);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getWidth() * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getHeight() * percent / 100);
	}

	/** A random whole number from min to max, max excluded. */
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static double Round2(double number, int places) {
		double scale = Math.pow(10, places);
		return Math.round(number * scale) / scale;
	}

	public static double Floor(double number) {
		return Math.floor(number);
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static AbsObjectWrapper<Bitmap> LoadBitmap(String dir, String name) throws IOException {
		try (InputStream in = File.open(dir, name)) {
			return new AbsObjectWrapper<Bitmap>(BitmapFactory.decodeStream(in));
		}
	}

	/** Loads the bitmap scaled down by a power of two while it is larger than the given size. */
	public static AbsObjectWrapper<Bitmap> LoadBitmapSample(String dir, String name, int maxWidth, int maxHeight) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = File.open(dir, name)) {
			BitmapFactory.decodeStream(in, null, options);
		}
		int sample = 1;
		while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight)
			sample *= 2;
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		try (InputStream in = File.open(dir, name)) {
			return new AbsObjectWrapper<Bitmap>(BitmapFactory.decodeStream(in, null, options));
		}
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/**
	 * The dialog is shown and the call returns at once, whereas B4A's Msgbox is modal and waits
	 * until it is closed.
	 */
	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		Msgbox.visible = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	public static void ProgressDialogShow(BA ba, CharSequence text) {
		ProgressDialogHide();
		progressDialog = ProgressDialog.show(ba.context, "", text);
	}

	public static void ProgressDialogHide() {
		if (progressDialog != null)
			progressDialog.dismiss();
		progressDialog = null;
	}

	public static Object Sender(BA ba) {
		return ba.getSender();
	}

	private static Class<?> module(BA ba, Object component) throws ClassNotFoundException {
		if (component instanceof Class)
			return (Class<?>) component;
		return Class.forName(ba.context.getPackageName() + "." + ((String) component).toLowerCase(BA.cul));
	}

	/** Starts a module (its name, such as "Main", or its class) or an Intent. */
	public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
		Intent intent = activity instanceof Intent ? (Intent) activity : new Intent(ba.context, module(ba, activity));
		if (ba.activity == null)
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ba.context.startActivity(intent);
	}

	public static void StartService(BA ba, Object service) throws ClassNotFoundException {
		ba.context.startService(new Intent(ba.context, module(ba, service)));
	}

	/** Sets an alarm that broadcasts to the service's receiver, service_BR; "" is the calling service. */
	public static void StartServiceAt(BA ba, Object service, long time, boolean duringSleep) throws ClassNotFoundException {
		Class<?> cls = "".equals(service) ? Class.forName(ba.className) : module(ba, service);
		Intent intent = new Intent().setClassName(ba.context, cls.getName() + "$" + cls.getSimpleName() + "_BR");
		PendingIntent pending = PendingIntent.getBroadcast(ba.context, 1, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarms = (AlarmManager) ba.context.getSystemService(Context.ALARM_SERVICE);
		alarms.set(duringSleep ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, pending);
	}

	/** True while the module (its class) is not running or is paused. */
	public static boolean IsPaused(BA ba, Object component) {
		BA target = BA.processBAOf(component);
		return target == null || target.isActivityPaused();
	}

	public static Object CallSubNew(BA ba, Object component, String sub) {
		return CallSubNew2(ba, component, sub, new Object[0]);
	}

	/** Calls a sub of another module; nothing happens while that module is not running or is paused. */
	public static Object CallSubNew2(BA ba, Object component, String sub, Object... args) {
		BA target = BA.processBAOf(component);
		if (target == null)
			return "";
		return target.raiseEvent(ba.getSender(), sub, args);
	}
}
