// Stand-in for the anywheresoftware.b4a runtime: service support. StarterHelper starts the starter service on
// the activity's first start and runs the activity's layout step once the starter has handled its start.
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public ServiceHelper(Service service) {
	}

	public static void init() {
	}

	public static class StarterHelper {
		public static Runnable waitForLayout;
		private static Runnable afterStarter;
		private static boolean starterRuns;

		/** True when the starter already runs; else it is started and the activity's step waits for it. */
		public static boolean startFromActivity(BA processBA, Runnable activityStep, boolean ignored) {
			if (starterRuns)
				return true;
			afterStarter = activityStep;
			processBA.context.startService(new Intent().setClassName(processBA.context, processBA.context.getPackageName() + ".starter"));
			return false;
		}

		/** The starter's start can always be handled now; the waiting activity step runs after it. */
		public static boolean onStartCommand(BA processBA) {
			starterRuns = true;
			if (afterStarter != null)
				BA.handler.post(afterStarter);
			afterStarter = null;
			return true;
		}
	}
}
