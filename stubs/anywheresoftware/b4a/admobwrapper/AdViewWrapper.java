// Stand-in for the ad banner service (not rebuilt here): an empty view where the banner would be; no ad loads.
package anywheresoftware.b4a.admobwrapper;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AdViewWrapper extends AbsObjectWrapper<View> {
	public static final Object SIZE_BANNER = "BANNER";

	public void Initialize2(BA ba, String eventName, String unitId, Object size) {
		setObject(new View(ba.context));
	}

	public void LoadAd() {
	}
}
