// Stand-in for the anywheresoftware.b4a runtime: check state, raising _checkedchange(checked).
package anywheresoftware.b4a.objects;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
	public static class ToggleButtonWrapper extends CompoundButtonWrapper<ToggleButton> {
	}

	@Override
	void setEvents(final BA ba, final String eventName) {
		super.setEvents(ba, eventName);
		if (ba.subExists(eventName + "_checkedchange"))
			getObject().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton button, boolean checked) {
					ba.raiseEvent(getObject(), eventName + "_checkedchange", checked);
				}
			});
	}

	public boolean getChecked() {
		return getObject().isChecked();
	}

	public void setChecked(boolean checked) {
		getObject().setChecked(checked);
	}
}
