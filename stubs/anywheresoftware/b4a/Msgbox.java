// Stand-in for the anywheresoftware.b4a runtime: the message box that is open, closed when the activity pauses.
package anywheresoftware.b4a;

import android.app.Dialog;

public class Msgbox {
	public static boolean isDismissing;
	public static Dialog visible;

	public static void dismiss(boolean closing) {
		if (visible != null) {
			isDismissing = closing;
			visible.dismiss();
			visible = null;
		}
	}
}
