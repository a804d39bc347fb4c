// Stand-in for the anywheresoftware.b4a runtime: a real notification whose tap opens the given activity
// ("" is the calling module) with the tag of SetInfo2 as its Notification_Tag extra.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class NotificationWrapper {
	private static final String CHANNEL = "alerts";
	private String icon;
	private boolean sound, vibrate, light, ongoing;
	private Notification.Builder builder;

	public void Initialize() {
		sound = vibrate = light = true;
	}

	public void setIcon(String drawable) {
		icon = drawable;
	}

	public void setSound(boolean sound) {
		this.sound = sound;
	}

	public void setVibrate(boolean vibrate) {
		this.vibrate = vibrate;
	}

	public void setLight(boolean light) {
		this.light = light;
	}

	public void setOnGoingEvent(boolean ongoing) {
		this.ongoing = ongoing;
	}

	public void SetInfo(BA ba, CharSequence title, CharSequence body, Object activity) throws ClassNotFoundException {
		SetInfo2(ba, title, body, "", activity);
	}

	public void SetInfo2(BA ba, CharSequence title, CharSequence body, String tag, Object activity) throws ClassNotFoundException {
		Context context = BA.applicationContext;
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Alerts", NotificationManager.IMPORTANCE_DEFAULT));
		Class<?> target = "".equals(activity) ? Class.forName(ba.className) : (Class<?>) activity;
		Intent intent = new Intent(context, target).putExtra("Notification_Tag", tag).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		builder = new Notification.Builder(context, CHANNEL).setContentTitle(title).setContentText(body)
				.setSmallIcon(context.getResources().getIdentifier(icon, "drawable", context.getPackageName()))
				.setDefaults((sound ? Notification.DEFAULT_SOUND : 0) | (vibrate ? Notification.DEFAULT_VIBRATE : 0)
						| (light ? Notification.DEFAULT_LIGHTS : 0))
				.setOngoing(ongoing).setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(context, 0, intent,
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
	}

	public void Notify(int id) {
		NotificationManager manager = (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(id, builder.build());
	}
}
