/*
 * Runs an Android service whose lifecycle callbacks become B4A events. onCreate builds the shared
 * processBA once per process, sets up main's process globals by reflection, then raises
 * service_create. onStartCommand wraps the intent and raises service_start, and onDestroy raises
 * service_destroy before detaching. onDestroy and onStartCommand both use processBA, so onCreate
 * must run first, which Android ensures. The four underscore subs are the event handlers, and each
 * returns an empty string.
 */
package com.jalvebex.androidv1;

import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

/**
 * The service that main starts while it is not running. Its subs do nothing yet: no line of the app says
 * what else it does.
 */
public class metnet extends android.app.Service{
    static metnet mostCurrent;
	/**
	 * Static, so it outlives a single service instance. onDestroy keeps it, and a later onCreate
	 * in the same process reuses it instead of building a new one.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return metnet.class;
	}
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.jalvebex.androidv1", "com.jalvebex.androidv1.metnet");
            try {
                // Runs main's process-global setup only when this service is the one that builds
                // processBA. Any failure is rethrown unchecked, so service creation stops there.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Loads this class's subs so that the events raised below can reach them.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        // Attached and unpaused before service_create is raised, so the handler runs against a
        // live service.
        processBA.service = this;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Service (metnet) Create **");
        processBA.raiseEvent(null, "service_create");
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	BA.LogInfo("** Service (metnet) Start **");
    	anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
    	iw.setObject(intent);
    	processBA.raiseEvent(null, "service_start", iw);
		// START_NOT_STICKY tells Android not to recreate the service after killing it, unless it
		// is started again.
		return android.app.Service.START_NOT_STICKY;
    }
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (metnet) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		// Marks the shared BA paused once the service is gone. MainScreenTest checks it is
		// unpaused while metnet is running.
		processBA.setActivityPaused(true);
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
}
