// Stand-in for the anywheresoftware.b4a runtime: a granted permission raises activity_permissionresult at once;
// else the activity asks the user, and its onRequestPermissionsResult raises it.
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	public void CheckAndRequest(BA ba, String permission) {
		if (BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)
			ba.raiseEvent(null, "activity_permissionresult", permission, true);
		else
			ba.sharedProcessBA.activityBA.get().activity.requestPermissions(new String[] {permission}, 1);
	}
}
