// Stand-in for the anywheresoftware.b4a runtime: a panel (view group) that a layout can be loaded into.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;

import anywheresoftware.b4a.BA;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
	public void LoadLayout(String layout, BA ba) throws Exception {
		ActivityWrapper.inflate(getObject(), layout, ba);
	}
}
