/*
 * Android service that the B4A runtime starts with the process and that drives periodic
 * weather-alert notifications. Lifecycle callbacks go through processBA, which raises the matching
 * underscore methods by name (for example service_create and service_start). Each start reads the
 * user's time window and per-type switches, then requests fresh update times. It notifies for
 * every enabled type whose update time differs from the last-sent one, then reschedules itself in
 * five minutes. The static fields and files in the default external folder hold the state shared
 * between runs: jobdone writes UPDATETIMES.txt, and a run that notifies copies it to
 * NOTIFICATIONS_LASTSENT.txt.
 */
package com.jalvebex.androidv1;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;

public class starter extends android.app.Service{
	/**
	 * Wraps any incoming broadcast as the extra "b4a_internal_intent" and starts the service, so
	 * that handleStart can unwrap it and hand Service_Start the original intent rather than this
	 * wrapper.
	 */
	public static class starter_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Intent in = new Intent(context, starter.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; the GPS callbacks and the notification code reach
     * main through it, so they only work while an instance is alive.
     */
    static starter mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA is built once per process; if the service is destroyed and created again, it
        // is reused and only a new ServiceHelper is made.
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.jalvebex.androidv1", "com.jalvebex.androidv1.starter");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Calls initializeProcessGlobals on the package's main class by reflection; any
                // failure is rethrown unchecked, which aborts service creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Indexes this class's methods by name into htSubs, which raiseEvent and handleStart
            // use to find subs such as service_start.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.jalvebex.androidv1.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("** Service (starter) Create **");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        // A start that onStartCommand deferred before creation finished is now posted to the
        // main-thread handler.
        if (ServiceHelper.StarterHelper.waitForLayout != null)
            BA.handler.post(ServiceHelper.StarterHelper.waitForLayout);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The legacy callback forwards to onStartCommand with flags and startId set to 0.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When StarterHelper reports not ready, the runnable keeps the intent and later replays
    	// both the create event and the start; the onstartcommand hook below runs in either case.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA)) {
			handleStart(intent);
        } else {
            // Defer the start until the layout is ready
            ServiceHelper.StarterHelper.waitForLayout = new Runnable() {
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                }
            };
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// With START_NOT_STICKY the system does not recreate the service after killing it, so
		// repeated runs depend on the StartServiceAt call in _service_start.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
    }
    /**
     * Raises service_start only if such a sub was indexed, passing an IntentWrapper when it takes
     * a parameter. A receiver-wrapped intent is unwrapped first; with a null intent the wrapper is
     * passed with no object set.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
    			if (intent != null) {
    				if (intent.hasExtra("b4a_internal_intent"))
    					iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
    				else
    					iw.setObject(intent);
    			}
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (starter) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        // The service reference and mostCurrent are cleared before the pause flag is set and the
        // destroy hook runs.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}
	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; clients get no binder.
		return null;
	}
public static anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public static anywheresoftware.b4a.gps.GPS _gps = null;
public static boolean _gpsstarted = false;
public static anywheresoftware.b4a.objects.NotificationWrapper _notification = null;
public static boolean _notificationsent = false;
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.samples.httputils2.httpjob _starterhttp_updates = null;
public static boolean _shouldnotify = false;
public static anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper _firebaseanalytics = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.jalvebex.androidv1.main _main = null;
public com.jalvebex.androidv1.metnet _metnet = null;
/**
 * Returns true for every error and stack trace it is given.
 */
public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stackerror) throws Exception{
return true;
}
public static String  _gps_gpsstatus(anywheresoftware.b4a.objects.collections.List _satellites) throws Exception{
// Forwards the satellite list to main's GpsStatus sub; this needs mostCurrent to be set.
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,starter.mostCurrent._main.getObject(),"GpsStatus",(Object)(_satellites));
return "";
}
public static String  _gps_locationchanged(anywheresoftware.b4a.gps.LocationWrapper _location1) throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,starter.mostCurrent._main.getObject(),"LocationChanged",(Object)(_location1));
return "";
}
/**
 * Saves the response to UPDATETIMES.txt only when the job succeeded, its body contains "~#~" and
 * its name is StarterUPDATEjob (case 0). The job is released on every path.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
if (_job._success) { 
if (_job._getstring().contains("~#~")) { 
switch (BA.switchObjectToInt(_job._jobname,"StarterUPDATEjob")) {
case 0:
_writefile("UPDATETIMES.txt",_job._getstring());
 break;
}
;
 };
 };
_job._release();
return "";
}
/**
 * Maps a notification type 0 to 8 to its title; any other value gives an empty string. The same
 * index drives the loop in _service_start.
 */
public static String  _notificationtitle(int _whichtype) throws Exception{
String _thistitle = "";
switch (_whichtype) {
case 0:
_thistitle = "Rain Detected Nearby";
 break;
case 1:
_thistitle = "Lightning Detected Nearby";
 break;
case 2:
_thistitle = "New Forecast Update";
 break;
case 3:
_thistitle = "New Front Page Article";
 break;
case 4:
_thistitle = "New Weather Watch/Warning";
 break;
case 5:
_thistitle = "New App Notification";
 break;
case 6:
_thistitle = "New Meteorologists Discussion";
 break;
case 7:
_thistitle = "New Eye In The Sky Article";
 break;
case 8:
_thistitle = "New Live Discussion";
 break;
}
;
return _thistitle;
}
public static String  _process_globals() throws Exception{
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_gps = new anywheresoftware.b4a.gps.GPS();
_gpsstarted = false;
_notification = new anywheresoftware.b4a.objects.NotificationWrapper();
_notificationsent = false;
_starterhttp_updates = new anywheresoftware.b4a.samples.httputils2.httpjob();
_shouldnotify = false;
_firebaseanalytics = new anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper();
return "";
}
public static String  _service_create() throws Exception{
_gps.Initialize("GPS");
_notification.Initialize();
_firebaseanalytics.Initialize();
return "";
}
public static String  _service_destroy() throws Exception{
_stopgps();
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
int _startisevery = 0;
int _starthour = 0;
int _endhour = 0;
String[] _notificationstimesettingvalues = null;
_starthour = (int) (8);
_endhour = (int) (20);
// The time setting file holds: day mode, start hour, end hour
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"NOTIFICATIONS_TIMESETTING.txt")) {
// The file is used only when it holds comma-separated values, as main writes it. Otherwise the defaults stay:
// every day, 8 to 20.
if (anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"NOTIFICATIONS_TIMESETTING.txt").contains(",")) {
_notificationstimesettingvalues = anywheresoftware.b4a.keywords.Common.Regex.Split(",",anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"NOTIFICATIONS_TIMESETTING.txt"));
// Each field is parsed as a double and truncated, so "1.0" gives 1. Fewer than three fields throw
// an index error, and text that is not a number throws NumberFormatException.
_startisevery = (int) (Double.parseDouble(_notificationstimesettingvalues[(int) (0)]));
_starthour = (int) (Double.parseDouble(_notificationstimesettingvalues[(int) (1)]));
_endhour = (int) (Double.parseDouble(_notificationstimesettingvalues[(int) (2)]));
 };
 };
_shouldnotify = anywheresoftware.b4a.keywords.Common.False;
// The window includes the start hour and excludes the end hour: with 8 and 20, 19:59 passes and
// 20:00 does not. A day mode other than 0, 1 or 2 leaves _shouldnotify false.
if (anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow())>=_starthour && anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow())<_endhour) { 
// Day mode 0: every day
if (_startisevery==0) { 
_shouldnotify = anywheresoftware.b4a.keywords.Common.True;};
// Day mode 1: Monday to Friday (day of week 1 is Sunday)
if (_startisevery==1 && (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==java.util.Calendar.MONDAY || anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==java.util.Calendar.TUESDAY || anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==java.util.Calendar.WEDNESDAY || anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==java.util.Calendar.THURSDAY || anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==java.util.Calendar.FRIDAY)) { 
_shouldnotify = anywheresoftware.b4a.keywords.Common.True;};
// Day mode 2: Saturday and Sunday
if (_startisevery==2 && (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==java.util.Calendar.SATURDAY || anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==java.util.Calendar.SUNDAY)) { 
_shouldnotify = anywheresoftware.b4a.keywords.Common.True;};
 };
// The download, the notifications and the rescheduling all happen only when the yes/no file
// exists; without it the service is not rescheduled.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"NOTIFICATIONS_YESNO.txt")) {
// The HTTP job completes later through jobdone, so the comparisons below read UPDATETIMES.txt as
// written by an earlier run.
_downloadupdatetimes();
_notificationsent = anywheresoftware.b4a.keywords.Common.False;
if (_shouldnotify==anywheresoftware.b4a.keywords.Common.True) { 
// One entry per notification type (see _notificationtitle)
for (int _i = 0; _i <= 8; _i = _i + 1) {
// Type i fires when its yes/no entry equals "true" and its update time differs from the last-sent
// one. Example: update "12:00" against missing LASTSENT ("NONE") fires, but if both files are
// missing both give "NONE" and nothing fires.
if (_yesnovalue(_i).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)) && !_updatetimevalue(_i).equals(_lastsentvalue(_i))) {
_notification.setIcon("icon");
_notification.setSound(anywheresoftware.b4a.keywords.Common.False);
_notification.setLight(anywheresoftware.b4a.keywords.Common.False);
_notification.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.False);
_notification.setVibrate(anywheresoftware.b4a.keywords.Common.True);
// Changes the shared DateTime date format for any later formatting in the process.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("hh:mm:ss");
// Title from _notificationtitle, the type index as text for the third argument, and main as the
// target; every type uses notification id 1.
_notification.SetInfo2(processBA,"Weather Alerts",_notificationtitle(_i),BA.NumberToString(_i),(Object)(starter.mostCurrent._main.getObject()));
_notification.Notify((int) (1));
_notificationsent = anywheresoftware.b4a.keywords.Common.True;
 };
 }
if (_notificationsent==anywheresoftware.b4a.keywords.Common.True) { 
// Copies the whole update-times file, so every type is marked as sent, including types that were
// not enabled this run.
_copyupdatetimestolastsent();
 };
 };
// Run again in five minutes
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,(Object)(""),anywheresoftware.b4a.keywords.Common.DateTime.getNow()+300000,anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _service_taskremoved() throws Exception{
_stopgps();
return "";
}
/**
 * The job is named StarterUPDATEjob and targets this service, which is what lets jobdone accept
 * its result.
 */
public static String  _downloadupdatetimes() throws Exception{
_starterhttp_updates._initialize(processBA,"StarterUPDATEjob",getObject());
_starterhttp_updates._download("http://www.weather-service.example/WEBSERVICES/APPv1/UPDATETIMES/");
return "";
}
/**
 * Entries are split on "~&~" after "*" is turned into "&", so "~*~" also separates them; the
 * second "~#~" field of entry i is returned. Example: "A~#~12:00~&~B~#~13:00" at index 1 gives
 * "13:00"; a missing file gives "NONE" and too few entries throw.
 */
public static String  _lastsentvalue(int _whichsetting) throws Exception{
String[] _notificationlines = null;
String _returnedvalue = "";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"NOTIFICATIONS_LASTSENT.txt")) {
_notificationlines = anywheresoftware.b4a.keywords.Common.Regex.Split("~&~",anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"NOTIFICATIONS_LASTSENT.txt").replace("*","&"));
_returnedvalue = anywheresoftware.b4a.keywords.Common.Regex.Split("~#~",_notificationlines[_whichsetting])[(int) (1)];
 }else {
_returnedvalue = "NONE";
 };
return _returnedvalue;
}
/**
 * Returns the raw "~&~"-separated entry, or an empty string when SETTINGS.txt is missing; an index
 * past the last entry throws.
 */
public static String  _settingvalue(int _whichsetting) throws Exception{
String[] _settings = null;
String _newreturned = "";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"SETTINGS.txt")) {
_settings = anywheresoftware.b4a.keywords.Common.Regex.Split("~&~",anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"SETTINGS.txt"));
_newreturned = _settings[_whichsetting];
 }else {
_newreturned = "";
 };
return _newreturned;
}
/**
 * Uses the same format and parsing as _lastsentvalue, so the two values compared in _service_start
 * are the same field.
 */
public static String  _updatetimevalue(int _whichsetting) throws Exception{
String[] _notificationlines = null;
String _returnedvalue = "";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"UPDATETIMES.txt")) {
_notificationlines = anywheresoftware.b4a.keywords.Common.Regex.Split("~&~",anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"UPDATETIMES.txt").replace("*","&"));
_returnedvalue = anywheresoftware.b4a.keywords.Common.Regex.Split("~#~",_notificationlines[_whichsetting])[(int) (1)];
 }else {
_returnedvalue = "NONE";
 };
return _returnedvalue;
}
/**
 * Returns the raw comma-separated entry, which _service_start compares with "true"; a missing file
 * gives "NONE".
 */
public static String  _yesnovalue(int _whichsetting) throws Exception{
String[] _notificationlines = null;
String _returnedvalue = "";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"NOTIFICATIONS_YESNO.txt")) {
_notificationlines = anywheresoftware.b4a.keywords.Common.Regex.Split(",",anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"NOTIFICATIONS_YESNO.txt"));
_returnedvalue = _notificationlines[_whichsetting];
 }else {
_returnedvalue = "NONE";
 };
return _returnedvalue;
}
/**
 * Uses the same "~#~" check as jobdone, so a file without it never overwrites the last-sent
 * record.
 */
public static String  _copyupdatetimestolastsent() throws Exception{
String _storedfilevalue = "";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"UPDATETIMES.txt")) {
_storedfilevalue = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"UPDATETIMES.txt");
if (_storedfilevalue.contains("~#~")) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"NOTIFICATIONS_LASTSENT.txt",_storedfilevalue);};
 };
return "";
}
public static String  _writefile(String _filename,String _value) throws Exception{
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_filename,_value);
return "";
}
/**
 * Requests updates at least 5000 ms and 100 m apart; the flag prevents a second Start call.
 */
public static String  _startgps() throws Exception{
if (_gpsstarted==anywheresoftware.b4a.keywords.Common.False) { 
_gps.Start(processBA,(long) (5000),(float) (100));
_gpsstarted = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
/**
 * Stops only when started and resets the flag; service_destroy and service_taskremoved both call
 * this.
 */
public static String  _stopgps() throws Exception{
if (_gpsstarted==anywheresoftware.b4a.keywords.Common.True) { 
_gps.Stop();
_gpsstarted = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
}
