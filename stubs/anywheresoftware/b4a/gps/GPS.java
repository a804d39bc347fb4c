// Stand-in for the anywheresoftware.b4a runtime: the GPS device through LocationManager; each fix raises
// <event>_LocationChanged on the BA that started it.
package anywheresoftware.b4a.gps;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import anywheresoftware.b4a.BA;

public class GPS {
	private String eventName;
	private LocationListener listener;

	public void Initialize(String eventName) {
		this.eventName = eventName;
	}

	private static LocationManager manager() {
		return (LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE);
	}

	public void Start(final BA ba, long minimumTime, float minimumDistance) {
		// Only LocationChanged reaches the module here, while B4A's GPS also raises UserEnabled,
		// GpsStatus and NMEA events, which this stub never sends.
		listener = new LocationListener() {
			public void onLocationChanged(Location location) {
				ba.raiseEvent(GPS.this, eventName + "_locationchanged", new LocationWrapper(location));
			}
		};
		manager().requestLocationUpdates(LocationManager.GPS_PROVIDER, minimumTime, minimumDistance, listener, Looper.getMainLooper());
	}

	public void Stop() {
		if (listener != null)
			manager().removeUpdates(listener);
		listener = null;
	}

	public boolean getGPSEnabled() {
		return manager().isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public Intent getLocationSettingsIntent() {
		return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
	}
}
