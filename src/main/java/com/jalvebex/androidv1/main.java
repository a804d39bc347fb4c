/*
 * Runs the app's single Android activity and drives every screen by swapping layouts on it.
 * onCreate builds the process-wide BA once, then WaitForLayout polls every 5 ms until the root
 * layout has a width; afterFirstLayout then creates the per-instance BA, runs process globals and
 * globals, and raises activity_create followed by activity_resume. The static underscore subs
 * handle events. They keep state in tilde-delimited text files in the default external folder and
 * in static fields such as _latitude, _longitude and _locationname. They start httpjob downloads
 * whose replies come back through _jobdone, which writes those files or fills web views. A screen
 * change follows one pattern: _removeactivityviews, then LoadLayout, then usually
 * _main_activityload to rebuild the main screen.
 */
package com.jalvebex.androidv1;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import java.lang.ref.WeakReference;

public class main extends Activity implements B4AActivity{
	/**
	 * Instance that is currently resumed. onCreate and onResume set it and onPause clears it. The
	 * static subs reach every view through it, so they must only run while an instance is current;
	 * otherwise they fail on null.
	 */
	public static main mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a non-zero width. onCreate resets it so each new
	 * instance waits for its own first layout before afterFirstLayout runs.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create event has been raised in this process. onCreate
	 * uses it to choose between building processBA and finishing a leftover instance.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so the process globals of all four modules are assigned only
     * once per process, even when the activity is recreated.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime context built in the first onCreate. Every hook, event and sub lookup
	 * in this class goes through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance context created in afterFirstLayout. It is null until then, which is how
	 * onResume tells a fresh create apart from a real resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem and turned into Android menu entries in onCreateOptionsMenu;
     * it stays null when no item was ever added.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * so two instances never stay alive together; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * One-shot splash timer. _activity_create arms it for 2000 ms and _splashtimer_tick disables
     * it on its first tick.
     */
    public static Timer _splashtimer = null;
/**
 * Periodic refresh timer at 300000 ms, which is 5 minutes. Each tick runs _datatimer_tick.
 */
public static Timer _datatimer = null;
/**
 * Shown on the splash label with " (free)" appended, and sent as a query value by one of the
 * notification tags in _activity_resume.
 */
public static String _version_number = "";
/**
 * _showbanner and _main_addlocations_click compare this value to choose whether a banner ad is
 * added and whether the location cap applies.
 */
public static String _version_type = "";
/**
 * One httpjob per remote feed. Each sub re-initializes its job just before downloading, with this
 * module as the event target, so every reply arrives in _jobdone; a job is released there after
 * each reply.
 */
public static anywheresoftware.b4a.samples.httputils2.httpjob _http_rain = null;
public static anywheresoftware.b4a.samples.httputils2.httpjob _http_rain_matrix = null;
public static anywheresoftware.b4a.samples.httputils2.httpjob _http_sferics_matrix = null;
public static anywheresoftware.b4a.samples.httputils2.httpjob _http_warnings = null;
public static anywheresoftware.b4a.samples.httputils2.httpjob _http_sferics = null;
public static anywheresoftware.b4a.samples.httputils2.httpjob _http_forecasts = null;
public static anywheresoftware.b4a.samples.httputils2.httpjob _http_updates = null;
public static anywheresoftware.b4a.samples.httputils2.httpjob _http_articles = null;
public static anywheresoftware.b4a.samples.httputils2.httpjob _http_notifications = null;
public static anywheresoftware.b4a.samples.httputils2.httpjob _http_firstnotifications = null;
public static anywheresoftware.b4a.samples.httputils2.httpjob _http_location = null;
/**
 * Current location as strings. It is set from the stored-location spinner, a search result, a GPS
 * fix or the LAST_LAT/LAST_LON files. Many subs skip downloads or hide data buttons while any of
 * the name, latitude or longitude is empty.
 */
public static String _latitude = "";
public static String _longitude = "";
public static String _locationname = "";
/**
 * Random id made on the first run in _settings_newuserload. It is stored as field 0 of
 * SETTINGS.txt, reloaded in _main_activityload and sent as UserID with the matrix downloads.
 */
public static String _uniqueid = "";
/**
 * Field 5 of SETTINGS.txt, the selected units text. It is reloaded on each _main_activityload and
 * passed to the forecast feed as Units.
 */
public static String _unitssetting = "";
/**
 * When true, _activity_create deletes every stored file before the splash appears.
 * _process_globals sets it to false.
 */
public static boolean _clearoldfiles = false;
/**
 * Raw reply of the location search: newline-separated rows of "name~,~lat~,~lon". It is cleared
 * before each new search screen.
 */
public static String _searchresults = "";
/**
 * Loop counter shared by many subs. A sub that loops over it must not call another looping sub
 * inside its loop, or the inner call would overwrite the outer index.
 */
public static int _loopindex = 0;
/**
 * Position and "lat~,~lon" part of the location picked in the edit list. They are set by
 * _listview_editlocations_itemclick and read by the delete and rename subs.
 */
public static int _selectedlocationindex = 0;
public static String _selectedlocationdata = "";
/**
 * Split length of LOCATIONS.txt minus one. When the split yields 5 entries it is 4, which reaches
 * the free-version cap in _main_addlocations_click.
 */
public static int _locationcount = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imagegraph = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adview = null;
public anywheresoftware.b4a.objects.AnimationWrapper _pulseanimation = null;
public anywheresoftware.b4a.objects.AnimationWrapper _slideanimation = null;
public anywheresoftware.b4a.objects.AnimationWrapper _anim_rain = null;
public anywheresoftware.b4a.objects.AnimationWrapper _anim_sferics = null;
public anywheresoftware.b4a.objects.AnimationWrapper _anim_forecast = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelsplash = null;
public anywheresoftware.b4a.objects.ActivityWrapper _locationtarget = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _settings_location_button = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _settings_notifications_button = null;
public anywheresoftware.b4a.objects.EditTextWrapper _location_text = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _location_geolocate = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _splash_image = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _allactivity_back = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _main_addlocations = null;
public anywheresoftware.b4a.objects.WebViewWrapper _forecast_webview = null;
public anywheresoftware.b4a.objects.WebViewWrapper _article_webview = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _generic_warning = null;
/**
 * Maps each name shown in the stored-locations spinner to its full "name~,~lat~,~lon" record. If
 * two locations share a name, the later Put replaces the earlier record.
 */
public anywheresoftware.b4a.objects.collections.Map _main_storedlocations_map = null;
public anywheresoftware.b4a.objects.LabelWrapper _rain_appr_dir = null;
public anywheresoftware.b4a.objects.LabelWrapper _rain_appr_speed = null;
public anywheresoftware.b4a.objects.LabelWrapper _rain_appr_temp = null;
public anywheresoftware.b4a.objects.LabelWrapper _rain_appr_type = null;
public anywheresoftware.b4a.objects.LabelWrapper _sferics_distance = null;
public anywheresoftware.b4a.objects.LabelWrapper _sferics_direction = null;
public anywheresoftware.b4a.objects.LabelWrapper _rain_appr_upwind = null;
public anywheresoftware.b4a.objects.LabelWrapper _rain_appr_vic = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button1 = null;
public anywheresoftware.b4a.objects.ListViewWrapper _locations_listview = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview_editlocations = null;
public anywheresoftware.b4a.objects.EditTextWrapper _location_rename = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _location_delete = null;
public anywheresoftware.b4a.objects.EditTextWrapper _newgps_locationname = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel4 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel6 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _settings_name = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _settings_country = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _settings_units = null;
/**
 * Built each time a settings screen opens, alongside the units spinner items; nothing in this
 * class reads these maps back.
 */
public anywheresoftware.b4a.objects.collections.Map _settings_units_map = null;
public anywheresoftware.b4a.objects.collections.Map _firstsettings_units_map = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _settings_metnet = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _settings_button_about = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _settings_button_help = null;
public anywheresoftware.b4a.objects.PanelWrapper _rain_vic_panel = null;
public anywheresoftware.b4a.objects.PanelWrapper _rain_appr_panel = null;
public anywheresoftware.b4a.objects.PanelWrapper _sferics_dist_panel = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _location_update_name = null;
public anywheresoftware.b4a.objects.WebViewWrapper _warning_webview = null;
public anywheresoftware.b4a.objects.WebViewWrapper _rain_webview = null;
public anywheresoftware.b4a.objects.WebViewWrapper _sferics_webview = null;
public anywheresoftware.b4a.objects.EditTextWrapper _firstsettings_name = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _firstsettings_country = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _firstsettings_units = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _firstsettings_metnet = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _firstsettings_button = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _settings_button = null;
public anywheresoftware.b4a.objects.LabelWrapper _firstsettings_uniqueid = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _main_storedlocations = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _main_getdatabutton = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _notification_toggle_button = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _notification_toggle_frontpage = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _notification_toggle_warnings = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _notification_toggle_discussions = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _notification_toggle_livediscussions = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _notification_toggle_eyeinthesky = null;
public anywheresoftware.b4a.objects.LabelWrapper _rain_appr_nexttime = null;
public anywheresoftware.b4a.objects.LabelWrapper _label9 = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _notification_spinner_days = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _notification_spinner_times_1 = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _notification_spinner_times_2 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _main_buttonrain = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _main_buttonsferics = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _main_buttonforecast = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _main_buttonarticles = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _main_buttonsettings = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _allactivity_backsettings = null;
public anywheresoftware.b4a.objects.PanelWrapper _location_rename_panel = null;
public anywheresoftware.b4a.objects.LabelWrapper _mainsettings_uniqueid = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _selectlocation_back = null;
public anywheresoftware.b4a.objects.LabelWrapper _rainscanner_location = null;
public anywheresoftware.b4a.objects.LabelWrapper _sfericsscanner_location = null;
public anywheresoftware.b4a.objects.LabelWrapper _forecastscanner_location = null;
public anywheresoftware.b4a.objects.LabelWrapper _raintitletable = null;
public anywheresoftware.b4a.objects.LabelWrapper _label7 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label8 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _text_buttonrain = null;
public anywheresoftware.b4a.objects.LabelWrapper _text_buttonsferics = null;
public anywheresoftware.b4a.objects.LabelWrapper _text_buttonforecast = null;
public anywheresoftware.b4a.objects.LabelWrapper _text_buttonarticles = null;
public anywheresoftware.b4a.objects.LabelWrapper _text_buttonsettings = null;
public anywheresoftware.b4a.objects.PanelWrapper _mainpanel_opacity = null;
public anywheresoftware.b4a.objects.LabelWrapper _mainpanel_opacity_text = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _mainpanel_arrow = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _helpscrollview = null;
public anywheresoftware.b4a.objects.PanelWrapper _helptipspanel = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _aboutscrollview = null;
public anywheresoftware.b4a.objects.PanelWrapper _abouttipspanel = null;
public anywheresoftware.b4a.objects.LabelWrapper _rename_labeltext = null;
public anywheresoftware.b4a.objects.PanelWrapper _mainpanel_firstarrow_opacity = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _mainpanel_firstarrow = null;
public anywheresoftware.b4a.objects.LabelWrapper _mainpanel_firstarrow_text = null;
/**
 * Other program modules. They are used as targets for CallSubNew, StartService and IsPaused, and
 * _starter also supplies the GPS and permission objects.
 */
public anywheresoftware.b4a.samples.httputils2.httputils2service _httpservice = null;
public starter _starter = null;
public metnet _metnet = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the first creation in a process builds processBA from the application context,
		// loads the sub table and sets the device scale that later dip conversions use.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.jalvebex.androidv1", "com.jalvebex.androidv1.main");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		// The title feature must be requested before setContentView or Android throws; this is
		// what keeps the window title bar hidden.
		getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		mostCurrent = this;
        // Drops the old per-instance BA so events raised before afterFirstLayout find no activity
        // context from the previous instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The poll object is handed to the starter helper too. When the helper returns true, the
        // first layout check is posted here after 5 ms.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls the root layout every 5 ms until Android has measured it. It then pins the layout
	 * params to the measured width and height so later layouts use fixed dimensions. It stops
	 * early if layout already completed or no instance is current, for example when the activity
	 * paused while waiting.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Returns when a newer instance has taken over during the layout wait, so only the current
        // instance runs the create sequence.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.jalvebex.androidv1", "com.jalvebex.androidv1.main");
        // Weak reference so the process context does not keep this instance alive after it is
        // destroyed.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids restart at 0 for each instance's views.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the create event is also raised with the context objects, and the activity
        // wrapper is re-initialized for that runtime.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.jalvebex.androidv1.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals must exist before globals and activity_create, because _activity_create
        // arms the timers that _process_globals creates and _globals fills mostCurrent's view
        // fields.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create has seen the true value, so that handler can tell the
		// first creation in a process from later ones.
		isFirst = false;
		// The create handler may have caused another instance to become current; if so, this one
		// skips the resume step.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11. It is called by reflection so
        // onCreateOptionsMenu rebuilds the menu from items added during activity_create; a failure
        // is only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists; it is called by reflection and any failure is only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over the menu entirely and the items below are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false with no items means Android shows no options menu.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem mi : menuItems) {
			android.view.MenuItem menuitem = menu.add(mi.title);
			if (mi.drawable != null)
				menuitem.setIcon(mi.drawable);
            // setShowAsAction exists from API 11. It is called by reflection only for items marked
            // for the bar, so older devices keep them in the overflow.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (mi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuitem, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lower-cased with the runtime's culture to match sub names, so an
			// event named "Refresh" raises "refresh_click".
			menuitem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(mi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action-bar home button reaches this as android.R.id.home and is turned into
    // activity_actionbarhomeclick. Other items fall through to Android; B4A items use their own
    // click listener instead.
    if (item.getItemId() == android.R.id.home) {
		processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Always returns true so the menu stays displayable, whatever the hook did.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when the sub exists, which avoids an event call on every focus change
       // otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Turns a menu click into the "<eventName>_click" event, with the item title as sender, and
	 * always reports the click as handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
	/**
	 * Returns the class object used as the event target when the httpjob instances are
	 * initialized.
	 */
	public static Class<?> getObject() {
		return main.class;
	}

	/**
	 * Caches whether activity_keypress and activity_keyup subs exist; null means they have not
	 * been looked up yet.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// A hook that returns true consumes the key before the subs are consulted.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// Back on API 18 and later is consumed at once and handled on the next message loop
			// pass. If the sub then returns false, runDirectly calls finish itself, because the
			// default back action has already been suppressed.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				// Other keys run the sub synchronously, and only a consuming result stops
				// Android's default handling.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Runs activity_keypress for a key and maps its result. A null or true result consumes the
	 * key. A false result for back finishes the activity and counts as consumed; a false result
	 * for any other key is not consumed. For example, _activity_keypress returns True for back, so
	 * runDirectly consumes it without calling finish here.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
                return true;
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		// A hook can consume the key first. Without an activity_keyup sub the key always goes to
		// Android; with one, a null or true result consumes it.
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so GetStartingIntent in _activity_resume sees the newest
		// extras, such as a Notification_Tag from a tapped notification.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout has created the wrapper raises nothing, since no create
        // event has run yet.
        if (_activity == null)
            return;
		// Open message boxes are dismissed before the pause event so none is left attached to a
		// paused window.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Once cleared, static subs and ResumeMessage treat the activity as gone until onResume
        // sets it again.
        mostCurrent = null;
        // Only an instance paused without finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the reference so a destroyed instance is never finished again by a later
		// onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Claims mostCurrent first so the posted ResumeMessage can check that this instance is
        // still the current one when it runs.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 // Forwards the result to processBA; the hook receives only the request and result codes,
		 // not the data intent.
		 processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the globals event, which runs _globals and gives this instance fresh view wrappers.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Delivers activity_resume one message-loop pass after onResume. It holds the activity weakly
     * and does nothing if no instance is current or a different one has become current meanwhile.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Raises one activity_permissionresult per permission with a granted flag. For example, a
		// fine-location request that was granted arrives in _activity_permissionresult as that
		// permission name and true.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
			
	}

	 /**
	  * True exactly when an instance of this activity is current, meaning between onResume and
	  * onPause.
	  */
	 public static boolean isAnyActivityVisible() {
        boolean vis = false;
vis = vis | (main.mostCurrent != null);
return vis;}
	/**
	 * Runs the process-global setup of the four modules in a fixed order, once per process. Any
	 * checked exception is wrapped so it surfaces as a crash instead of being lost.
	 */
	public static void initializeProcessGlobals() {
        if (processGlobalsRun == false) {
	        processGlobalsRun = true;
		    try {
	            httputils2service._process_globals();
main._process_globals();
starter._process_globals();
metnet._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
	}
/**
 * Runs on each creation of this activity, so the splash layout, splash timer and refresh timer are
 * set up again every time.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// Each file is deleted only after an Exists check. SETTINGS.txt and FIRSTTIME.txt are included, so
// the next splash tick starts the first-time setup and the intro overlays reappear.
if (_clearoldfiles) { 
if (Common.File.Exists(Common.File.getDirDefaultExternal(),"UPDATETIMES.txt")) { 
Common.File.Delete(Common.File.getDirDefaultExternal(),"UPDATETIMES.txt");
 };
if (Common.File.Exists(Common.File.getDirDefaultExternal(),"LOCATIONS.txt")) { 
Common.File.Delete(Common.File.getDirDefaultExternal(),"LOCATIONS.txt");
 };
if (Common.File.Exists(Common.File.getDirDefaultExternal(),"SETTINGS.txt")) { 
Common.File.Delete(Common.File.getDirDefaultExternal(),"SETTINGS.txt");
 };
if (Common.File.Exists(Common.File.getDirDefaultExternal(),"RAIN.txt")) { 
Common.File.Delete(Common.File.getDirDefaultExternal(),"RAIN.txt");
 };
if (Common.File.Exists(Common.File.getDirDefaultExternal(),"SFERICS.txt")) { 
Common.File.Delete(Common.File.getDirDefaultExternal(),"SFERICS.txt");
 };
if (Common.File.Exists(Common.File.getDirDefaultExternal(),"WARNINGS.txt")) { 
Common.File.Delete(Common.File.getDirDefaultExternal(),"WARNINGS.txt");
 };
if (Common.File.Exists(Common.File.getDirDefaultExternal(),"FORECASTS.txt")) { 
Common.File.Delete(Common.File.getDirDefaultExternal(),"FORECASTS.txt");
 };
if (Common.File.Exists(Common.File.getDirDefaultExternal(),"ARTICLES.txt")) { 
Common.File.Delete(Common.File.getDirDefaultExternal(),"ARTICLES.txt");
 };
if (Common.File.Exists(Common.File.getDirDefaultExternal(),"NOTIFICATIONS.txt")) { 
Common.File.Delete(Common.File.getDirDefaultExternal(),"NOTIFICATIONS.txt");
 };
if (Common.File.Exists(Common.File.getDirDefaultExternal(),"NOTIFICATIONS_LASTSENT.txt")) { 
Common.File.Delete(Common.File.getDirDefaultExternal(),"NOTIFICATIONS_LASTSENT.txt");
 };
if (Common.File.Exists(Common.File.getDirDefaultExternal(),"NOTIFICATIONS_YESNO.txt")) { 
Common.File.Delete(Common.File.getDirDefaultExternal(),"NOTIFICATIONS_YESNO.txt");
 };
if (Common.File.Exists(Common.File.getDirDefaultExternal(),"NOTIFICATIONS_TIMESETTING.txt")) { 
Common.File.Delete(Common.File.getDirDefaultExternal(),"NOTIFICATIONS_TIMESETTING.txt");
 };
if (Common.File.Exists(Common.File.getDirDefaultExternal(),"LAST_LAT.txt")) { 
Common.File.Delete(Common.File.getDirDefaultExternal(),"LAST_LAT.txt");
 };
if (Common.File.Exists(Common.File.getDirDefaultExternal(),"LAST_LON.txt")) { 
Common.File.Delete(Common.File.getDirDefaultExternal(),"LAST_LON.txt");
 };
if (Common.File.Exists(Common.File.getDirDefaultExternal(),"FIRSTTIME.txt")) { 
Common.File.Delete(Common.File.getDirDefaultExternal(),"FIRSTTIME.txt");
 };
 };
// The splash shows for 2 seconds, and _splashtimer_tick then picks the next screen.
mostCurrent._activity.LoadLayout("Splash",mostCurrent.activityBA);
mostCurrent._labelsplash.setText(BA.ObjectToCharSequence(_version_number+" (free)"));
_splashtimer.Initialize(processBA,"SplashTimer",(long) (2000));
_splashtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// Every file here lives in the default external folder. When it is not writable the user gets a
// message and the 5-minute refresh timer is never started.
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Cannot write on storage card. You need an SD card to run WeatherApps app."),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
 }else {
_datatimer.Initialize(processBA,"dataTimer",(long) (300000));
_datatimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back restarts Main and finishes this instance. Returning True makes runDirectly consume the key,
// so Android's own back handling does not run as well.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)("Main"));
mostCurrent._activity.Finish();
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// GPS is stopped on every pause, whether or not the user closed the activity, so it never keeps
// running in the background from this screen.
anywheresoftware.b4a.keywords.Common.CallSubNew(mostCurrent.activityBA,(Object)((mostCurrent._starter.getObject())),"StopGPS");
return "";
}
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
// Only a granted fine-location permission starts GPS. Any other outcome hides the progress dialog
// that _location_geolocate_click opened, so the user is not left waiting.
if ((_permission).equals("android.permission.ACCESS_FINE_LOCATION") && _result == anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(mostCurrent.activityBA,(Object)((mostCurrent._starter.getObject())),"StartGPS");
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
return "";
}
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _myintent = null;
String _myextra = "";
// A notification can carry a Notification_Tag extra naming an action. The extra is overwritten
// with an empty string at once, so a later resume with the same intent does nothing.
_myintent = mostCurrent._activity.GetStartingIntent();
if (_myintent.HasExtra("Notification_Tag")) { 
_myextra = BA.ObjectToString(_myintent.GetExtra("Notification_Tag"));
_myintent.PutExtra("Notification_Tag",(Object)(""));
if ((_myextra).equals("") == false) { 
// Tag 3 requests new articles since the stored update time and opens the articles screen; tag 4
// refreshes warnings and opens the warnings view.
if ((_myextra).equals(BA.NumberToString(3))) { 
_http_articles_newupdate();
_main_buttonarticles_click();
 };
if ((_myextra).equals(BA.NumberToString(4))) { 
_http_warnings_newupdate();
_generic_warning_click();
 };
// Tags 5 to 8 open fixed web pages in the browser; tag 5 also appends the version number to its
// query.
if ((_myextra).equals(BA.NumberToString(5))) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(anywheresoftware.b4a.phone.Phone.PhoneIntents.OpenBrowser("http://www.weatherapp.example/OTHER/app_notifications.asp?App=Android&Version="+_version_number)));
 };
if ((_myextra).equals(BA.NumberToString(6))) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(anywheresoftware.b4a.phone.Phone.PhoneIntents.OpenBrowser("http://www.weatherapp.example/PROCESS_pagefind.asp?PAGEID=3")));
 };
if ((_myextra).equals(BA.NumberToString(7))) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(anywheresoftware.b4a.phone.Phone.PhoneIntents.OpenBrowser("http://www.weatherapp.example/PROCESS_pagefind.asp?PAGEID=846")));
 };
if ((_myextra).equals(BA.NumberToString(8))) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(anywheresoftware.b4a.phone.Phone.PhoneIntents.OpenBrowser("http://www.weatherapp.example/PROCESS_pagefind.asp?PAGEID=658")));
 };
 };
 };
return "";
}
public static String  _allactivity_back_click() throws Exception{
// Rebuilds the main screen from nothing: every view is removed, the Main layout is loaded and
// _main_activityload refreshes its content.
_removeactivityviews();
mostCurrent._activity.LoadLayout("Main",mostCurrent.activityBA);
_main_activityload();
return "";
}
public static String  _allactivity_backsettings_click() throws Exception{
// Reopens the settings screen from a sub-screen by rebuilding it completely.
_main_buttonsettings_click();
return "";
}
public static String  _animation_animationend() throws Exception{
// Every animation here shares the "Animation" event prefix, so Sender decides which one ended. The
// pulse leads into the slide, and the slide's end reveals the data buttons.
if (anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA).equals(mostCurrent._pulseanimation.getObject())) { 
mostCurrent._slideanimation.Start((android.view.View)(mostCurrent._main_getdatabutton.getObject()));
 };
if (anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA).equals(mostCurrent._slideanimation.getObject())) { 
// When the slide ends, the get-data button is hidden and the sferics and forecast buttons appear.
// The rain button appears only if _raincheckfileexist finds usable rain data. All three then pop
// in.
mostCurrent._main_getdatabutton.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._main_buttonsferics.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._main_buttonforecast.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._text_buttonsferics.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._text_buttonforecast.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._slideanimation.Stop((android.view.View)(mostCurrent._main_getdatabutton.getObject()));
_raincheckfileexist();
mostCurrent._anim_rain.Start((android.view.View)(mostCurrent._main_buttonrain.getObject()));
mostCurrent._anim_sferics.Start((android.view.View)(mostCurrent._main_buttonsferics.getObject()));
mostCurrent._anim_forecast.Start((android.view.View)(mostCurrent._main_buttonforecast.getObject()));
// The intro overlay is shown only while FIRSTTIME.txt is absent. Writing the file right after
// means it appears once per install, or again after _clearoldfiles removes the file.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"FIRSTTIME.txt")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mainpanel_firstarrow_opacity.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mainpanel_firstarrow.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mainpanel_firstarrow_text.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mainpanel_opacity.setVisible(anywheresoftware.b4a.keywords.Common.True);
// An alpha of 220 out of 255 is about 86 percent opaque white, so the main screen stays faintly
// visible behind the hint.
mostCurrent._mainpanel_opacity.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (220),(int) (255),(int) (255),(int) (255)));
mostCurrent._mainpanel_arrow.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mainpanel_opacity_text.setVisible(anywheresoftware.b4a.keywords.Common.True);
_writetofile("FIRSTTIME.txt","FALSE");
 };
 };
return "";
}
public static String  _button1_click() throws Exception{
// Runs the same refresh as the 5-minute timer, on demand.
_datatimer_tick();
return "";
}
public static String  _buttonx_click() throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _notify = null;
String[] _fields = null;
String[] _mylineentry = null;
_notify = new anywheresoftware.b4a.objects.NotificationWrapper();
// Any '*' in the content becomes '&' before the split, so a separator written as "~*~" also
// splits. For example, "a~*~b" becomes ["a","b"]. The fifth field is split on "~#~", and its
// second part is the notification text.
_fields = anywheresoftware.b4a.keywords.Common.Regex.Split("~&~",_readfile("NOTIFICATIONS.txt").replace("*","&"));
if (_fields.length>4) { 
_mylineentry = anywheresoftware.b4a.keywords.Common.Regex.Split("~#~",_fields[(int) (4)]);
_notify.Initialize();
_notify.setIcon("icon");
_notify.setSound(anywheresoftware.b4a.keywords.Common.False);
_notify.setVibrate(anywheresoftware.b4a.keywords.Common.True);
_notify.SetInfo(processBA,"WeatherApp Notification",_mylineentry[(int) (1)],(Object)(""));
// Always uses notification id 1, so each new call replaces the previous notification instead of
// stacking another.
_notify.Notify((int) (1));
 };
return "";
}
public static String  _datatimer_tick() throws Exception{
// Refreshes only after a location has been saved. LAST_LAT.txt and LAST_LON.txt are written
// together; if only the latitude file existed, the longitude would become the "FILE NOT EXIST"
// text.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"LAST_LAT.txt")) { 
_latitude = _readfile("LAST_LAT.txt");
_longitude = _readfile("LAST_LON.txt");
_allupdates();
 };
return "";
}
/**
 * Maps a bearing in degrees to one of 16 compass names. Values 13 to 348 fall into 15 sectors of
 * about 22 degrees each, and everything else is North, including values at or below 12, 349 and
 * over, negatives and numbers past 360. For example, 200 gives SouthSouthWest.
 */
public static String  _compassdirection(int _value) throws Exception{
String _direction = "";
if (_value<349 && _value>12) { 
if (_value>=13 && _value<=34) { 
_direction = "NorthNorthEast";
 }else if(_value>=35 && _value<=56) { 
_direction = "NorthEast";
 }else if(_value>=57 && _value<=79) { 
_direction = "EastNorthEast";
 }else if(_value>=80 && _value<=101) { 
_direction = "East";
 }else if(_value>=102 && _value<=124) { 
_direction = "EastSouthEast";
 }else if(_value>=125 && _value<=146) { 
_direction = "SouthEast";
 }else if(_value>=147 && _value<=169) { 
_direction = "SouthSouthEast";
 }else if(_value>=170 && _value<=191) { 
_direction = "South";
 }else if(_value>=192 && _value<=214) { 
_direction = "SouthSouthWest";
 }else if(_value>=215 && _value<=236) { 
_direction = "SouthWest";
 }else if(_value>=237 && _value<=259) { 
_direction = "WestSouthWest";
 }else if(_value>=260 && _value<=281) { 
_direction = "West";
 }else if(_value>=282 && _value<=304) { 
_direction = "WestNorthWest";
 }else if(_value>=305 && _value<=326) { 
_direction = "NorthWest";
 }else if(_value>=327 && _value<=348) { 
_direction = "NorthNorthWest";
 }else {
_direction = "";
 };
 }else {
_direction = "North";
 };
return _direction;
}
public static String  _raincheckfileexist() throws Exception{
// Shows the rain button only when RAIN.txt holds more than 100 characters and a full location is
// set. If the file is missing, the button keeps whatever visibility it already had.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"RAIN.txt")) { 
if (_readfile("RAIN.txt").length()>100 && (_locationname).equals("")==false && (_latitude).equals("")==false && (_longitude).equals("")==false) { 
mostCurrent._main_buttonrain.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._text_buttonrain.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._main_buttonrain.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._text_buttonrain.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
public static String  _firstsettings_button_click() throws Exception{
String _mysettings = "";
// Builds the 7-field settings record, each field followed by "~&~": id, name, country index,
// country text, units index, units text, metnet flag. _readsetting, _main_activityload and
// _main_buttonsettings_click read these positions, so the order must stay fixed.
_mysettings = _uniqueid+"~&~";
_mysettings = _mysettings+mostCurrent._firstsettings_name.getText()+"~&~";
_mysettings = _mysettings+BA.NumberToString(mostCurrent._firstsettings_country.getSelectedIndex())+"~&~";
_mysettings = _mysettings+mostCurrent._firstsettings_country.getSelectedItem()+"~&~";
_mysettings = _mysettings+BA.NumberToString(mostCurrent._firstsettings_units.getSelectedIndex())+"~&~";
_mysettings = _mysettings+mostCurrent._firstsettings_units.getSelectedItem()+"~&~";
_mysettings = _mysettings+BA.ObjectToString(mostCurrent._firstsettings_metnet.getChecked())+"~&~";
_writetofile("SETTINGS.txt",_mysettings);
_removeactivityviews();
mostCurrent._activity.LoadLayout("CHOOSE_Location",mostCurrent.activityBA);
// The back button is hidden because the first-time flow has no main screen to return to yet.
mostCurrent._allactivity_back.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _generic_warning_click() throws Exception{
// Shows stored warnings in a web view 750 dip high. If WARNINGS.txt is missing, the page shows the
// "FILE NOT EXIST" text instead.
_removeactivityviews();
mostCurrent._activity.LoadLayout("VIEW_Warnings",mostCurrent.activityBA);
mostCurrent._warning_webview.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (750)));
mostCurrent._warning_webview.LoadHtml("<html><body>"+_readfile("WARNINGS.txt")+"</body></html>");
return "";
}
public static String  _generatelovelyname() throws Exception{
int _myrand = 0;
String _myname = "";
// Rnd excludes its upper bound, so the draw is 1 to 9, and each value has a case below.
_myrand = anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (10));
switch (_myrand) {
case 1:
_myname = "Gorgeous";
 break;
case 2:
_myname = "Pumpkin";
 break;
case 3:
_myname = "Sweetie Pie";
 break;
case 4:
_myname = "Honey Bunch";
 break;
case 5:
_myname = "Sugar Plum";
 break;
case 6:
_myname = "Sugar Lump";
 break;
case 7:
_myname = "Honey Bunny";
 break;
case 8:
_myname = "Buttercup";
 break;
case 9:
_myname = "Treacle Pudding";
 break;
}
;
return _myname;
}
public static String  _http_articles_download() throws Exception{
// Requests articles for the current coordinates without a LastUpdate value; _dochecks uses this
// for a full fetch.
_http_articles._initialize(processBA,"",main.getObject());
_http_articles._download("http://www.weatherapp.example/WEBSERVICES/APPv1/UPDATES/?lat="+_latitude+"&lon="+_longitude);
return "";
}
public static String  _http_firstnotifications_download() throws Exception{
// Requests the update-times feed during the first-time setup.
_http_firstnotifications._initialize(processBA,"",main.getObject());
_http_firstnotifications._download("http://www.weatherapp.example/WEBSERVICES/APPv1/UPDATETIMES/");
return "";
}
public static String  _http_articles_newupdate() throws Exception{
_http_articles._initialize(processBA,"",main.getObject());
// Same feed as _http_articles_download, plus LastUpdate taken from entry 3 of UPDATETIMES.txt.
// _readupdatetime gives an empty value when that file is absent.
_http_articles._download("http://www.weatherapp.example/WEBSERVICES/APPv1/UPDATES/?lat="+_latitude+"&lon="+_longitude+"&LastUpdate="+_readupdatetime((int) (3)));
return "";
}
public static String  _http_forecasts_download() throws Exception{
// Skipped when either coordinate is empty. Units carries the stored units text so the server can
// format the forecast.
if ((_latitude).equals("") == false && (_longitude).equals("") == false) { 
_http_forecasts._initialize(processBA,"",main.getObject());
_http_forecasts._download("http://www.weatherapp.example/WEBSERVICES/APPv1/FORECASTS/?lat="+_latitude+"&lon="+_longitude+"&Units="+_unitssetting);
 };
return "";
}
public static String  _http_notifications_download() throws Exception{
_http_notifications._initialize(processBA,"",main.getObject());
// Sent even when the coordinates are empty, unlike the rain, sferics and forecast requests.
_http_notifications._download("http://www.weatherapp.example/WEBSERVICES/APPv1/NOTIFICATIONS/?lat="+_latitude+"&lon="+_longitude);
return "";
}
public static String  _http_rain_download() throws Exception{
// Skipped while either coordinate is empty, so no rain request goes out before a location is
// chosen.
if ((_latitude).equals("") == false && (_longitude).equals("") == false) { 
_http_rain._initialize(processBA,"",main.getObject());
_http_rain._download("http://www.weatherapp.example/WEBSERVICES/APPv1/UPWIND/?lat="+_latitude+"&lon="+_longitude);
 };
return "";
}
public static String  _http_sferics_download() throws Exception{
// Skipped while either coordinate is empty.
if ((_latitude).equals("") == false && (_longitude).equals("") == false) { 
_http_sferics._initialize(processBA,"",main.getObject());
_http_sferics._download("http://www.weatherapp.example/WEBSERVICES/APPv1/SFERICS/?lat="+_latitude+"&lon="+_longitude);
 };
return "";
}
public static String  _http_updates_download() throws Exception{
// Fetches the update times; _jobdone stores the reply, and _readupdatetime reads it later.
_http_updates._initialize(processBA,"",main.getObject());
_http_updates._download("http://www.weatherapp.example/WEBSERVICES/APPv1/UPDATETIMES/");
return "";
}
public static String  _http_warnings_newupdate() throws Exception{
// Fetches warnings for the coordinates. _jobdone writes the reply and shows or hides the warning
// icon.
_http_warnings._initialize(processBA,"",main.getObject());
_http_warnings._download("http://www.weatherapp.example/WEBSERVICES/APPv1/WARNINGS/?lat="+_latitude+"&lon="+_longitude);
return "";
}
/**
 * Runs once per instance through the globals event. It gives every view field a fresh wrapper and
 * resets the per-screen counters and selection. Layouts loaded later attach real views to these
 * fields by name.
 */
public static String  _globals() throws Exception{
_loopindex = 0;
mostCurrent._canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._imagegraph = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._adview = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._pulseanimation = new anywheresoftware.b4a.objects.AnimationWrapper();
mostCurrent._slideanimation = new anywheresoftware.b4a.objects.AnimationWrapper();
mostCurrent._anim_rain = new anywheresoftware.b4a.objects.AnimationWrapper();
mostCurrent._anim_sferics = new anywheresoftware.b4a.objects.AnimationWrapper();
mostCurrent._anim_forecast = new anywheresoftware.b4a.objects.AnimationWrapper();
mostCurrent._labelsplash = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._locationtarget = new anywheresoftware.b4a.objects.ActivityWrapper();
_selectedlocationindex = (int) (0);
_selectedlocationdata = "";
mostCurrent._settings_location_button = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._settings_notifications_button = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._location_text = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._location_geolocate = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._splash_image = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._allactivity_back = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._main_addlocations = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._forecast_webview = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._article_webview = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._generic_warning = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._main_storedlocations_map = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._rain_appr_dir = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._rain_appr_speed = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._rain_appr_temp = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._rain_appr_type = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._sferics_distance = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._sferics_direction = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._rain_appr_upwind = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._rain_appr_vic = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._locations_listview = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._listview_editlocations = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._location_rename = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._location_delete = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._newgps_locationname = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._panel4 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel6 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._settings_name = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._settings_country = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._settings_units = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._settings_units_map = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._firstsettings_units_map = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._settings_metnet = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
mostCurrent._settings_button_about = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._settings_button_help = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._rain_vic_panel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._rain_appr_panel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._sferics_dist_panel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._location_update_name = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._warning_webview = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._rain_webview = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._sferics_webview = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._firstsettings_name = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._firstsettings_country = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._firstsettings_units = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._firstsettings_metnet = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
mostCurrent._firstsettings_button = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._settings_button = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._firstsettings_uniqueid = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._main_storedlocations = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._main_getdatabutton = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._notification_toggle_button = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._notification_toggle_frontpage = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
mostCurrent._notification_toggle_warnings = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
mostCurrent._notification_toggle_discussions = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
mostCurrent._notification_toggle_livediscussions = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
mostCurrent._notification_toggle_eyeinthesky = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
mostCurrent._rain_appr_nexttime = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label9 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._notification_spinner_days = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._notification_spinner_times_1 = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._notification_spinner_times_2 = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._main_buttonrain = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._main_buttonsferics = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._main_buttonforecast = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._main_buttonarticles = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._main_buttonsettings = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._allactivity_backsettings = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._location_rename_panel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._mainsettings_uniqueid = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._selectlocation_back = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._rainscanner_location = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._sfericsscanner_location = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._forecastscanner_location = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._raintitletable = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label7 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label8 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._text_buttonrain = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._text_buttonsferics = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._text_buttonforecast = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._text_buttonarticles = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._text_buttonsettings = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mainpanel_opacity = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._mainpanel_opacity_text = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mainpanel_arrow = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._helpscrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._helptipspanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._aboutscrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._abouttipspanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._rename_labeltext = new anywheresoftware.b4a.objects.LabelWrapper();
_locationcount = 0;
mostCurrent._mainpanel_firstarrow_opacity = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._mainpanel_firstarrow = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._mainpanel_firstarrow_text = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _gps_locationchanged(anywheresoftware.b4a.gps.LocationWrapper _location1) throws Exception{
// Forwards a GPS fix to the object held in _locationtarget by calling its LocationChanged sub with
// the location.
anywheresoftware.b4a.keywords.Common.CallSubNew2(mostCurrent.activityBA,(Object)(mostCurrent._locationtarget.getObject()),"LocationChanged",(Object)(_location1));
return "";
}
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
// A successful reply is dispatched on its job name. The "LocationSearch" name, set in
// _chooselocation, lands on case 10, which lists the search results. The other cases either write
// a cache file or load a web view.
if (_job._success) { 
switch (BA.switchObjectToInt(_job._jobname,"","","","","","","","","","","LocationSearch")) {
case 0: {
_writetofile("UPDATETIMES.txt",_job._getstring());
 break; }
case 1: {
_writetofile("NOTIFICATIONS_LASTSENT.txt",_job._getstring());
 break; }
case 2: {
_writetofile("RAIN.txt",_job._getstring());
 break; }
case 3: {
// Replies of 50 characters or fewer are ignored in these branches, so a short or empty answer
// never replaces the web view content or the cached file.
if (_job._getstring().length()>50) { 
mostCurrent._rain_webview.LoadHtml("<html><body>"+_job._getstring()+"</body></html>");
 };
 break; }
case 4: {
if (_job._getstring().length()>50) { 
mostCurrent._sferics_webview.LoadHtml("<html><body>"+_job._getstring()+"</body></html>");
 };
 break; }
case 5: {
if (_job._getstring().length()>50) { 
_writetofile("SFERICS.txt",_job._getstring());
 };
 break; }
case 6: {
if (_job._getstring().length()>50) { 
_writetofile("FORECASTS.txt",_job._getstring());
 };
 break; }
case 7: {
if (_job._getstring().length()>50) { 
_writetofile("ARTICLES.txt",_job._getstring());
 };
 break; }
// The warnings file is always overwritten, even with a short reply, but the yellow icon is shown
// only for replies longer than 50 characters; otherwise it is hidden.
case 8: {
_writetofile("WARNINGS.txt",_job._getstring());
if (_job._getstring().length()>50) { 
mostCurrent._generic_warning.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._generic_warning.SendToBack();
mostCurrent._generic_warning.setColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._generic_warning.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"warning.png").getObject()));
 }else {
mostCurrent._generic_warning.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 break; }
case 9: {
_writetofile("NOTIFICATIONS.txt",_job._getstring());
 break; }
case 10: {
// The raw reply is kept in _searchresults and then parsed into the results list.
_searchresults = _job._getstring();
_listsearchresults(_searchresults);
 break; }
}
;
 }else 
{
// A failed job shows the connection toast only when its name matches this branch; other failures
// are silent.
switch (BA.switchObjectToInt(_job._jobname,"")) {
case 0: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Uh Oh! We can't seem to get the latest data. Can you check you are connected to the internet?"),anywheresoftware.b4a.keywords.Common.False);
 break; }
}
;
 };
// Every job is released after its reply, success or not, so the same httpjob can be initialized
// again for the next download.
_job._release();
return "";
}
public static String  _listview_editlocations_itemclick(int _position,Object _value) throws Exception{
String[] _mylineentry = null;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"LOCATIONS.txt")) { 
// Recounts the stored locations so the delete button below reflects the file as it is now.
_locationcount = (int) (anywheresoftware.b4a.keywords.Common.Regex.Split("~#~",_readfile("LOCATIONS.txt")).length-1);
 };
// The item value is the full record "name~,~lat~,~lon". Field 0 goes into the rename box, and the
// "lat~,~lon" part is kept for the rename.
_mylineentry = anywheresoftware.b4a.keywords.Common.Regex.Split("~,~",BA.ObjectToString(_value));
mostCurrent._location_rename.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._rename_labeltext.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._location_rename_panel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._location_update_name.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._location_rename.setText(BA.ObjectToCharSequence(_mylineentry[(int) (0)]));
_selectedlocationindex = _position;
_selectedlocationdata = _mylineentry[(int) (1)]+"~,~"+_mylineentry[(int) (2)];
// Delete appears only when the split gives at least two entries, so the last remaining location
// cannot be removed from here.
if (_locationcount>=1) { 
mostCurrent._location_delete.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _listview_mylocations_itemclick(int _position,Object _value) throws Exception{
String[] _mylineentry = null;
// Splits the chosen "name~,~lat~,~lon" record into the current location, then rebuilds the main
// screen and starts every download.
_mylineentry = anywheresoftware.b4a.keywords.Common.Regex.Split("~,~",BA.ObjectToString(_value));
_locationname = _mylineentry[(int) (0)];
_latitude = _mylineentry[(int) (1)];
_longitude = _mylineentry[(int) (2)];
_location_known_data();
return "";
}
public static String  _location_button_click() throws Exception{
// Starts a location search with the typed text.
_chooselocation();
return "";
}
public static String  _location_delete_click() throws Exception{
String[] _newcsv = null;
String _myfile = "";
// Rewrites LOCATIONS.txt without the selected entry. The edit list was filled from the same split
// in the same order, so _selectedlocationindex matches _loopindex here. Each kept entry gets its
// "~#~" terminator back.
_newcsv = new String[(int) (0)];
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"LOCATIONS.txt")) { 
_newcsv = anywheresoftware.b4a.keywords.Common.Regex.Split("~#~",_readfile("LOCATIONS.txt"));
 };
for (_loopindex = 0; _loopindex < _newcsv.length; _loopindex++) {
if (_loopindex!=_selectedlocationindex) { 
_myfile = _myfile+_newcsv[_loopindex]+"~#~";
 };
 }
_writetofile("LOCATIONS.txt",_myfile);
// The current location is cleared, because it may have been the deleted one, and the data buttons
// are hidden until another location is chosen.
_locationname = "";
_latitude = "";
_longitude = "";
mostCurrent._main_buttonsferics.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._main_buttonrain.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._main_buttonforecast.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._text_buttonsferics.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._text_buttonrain.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._text_buttonforecast.setVisible(anywheresoftware.b4a.keywords.Common.False);
_removeactivityviews();
mostCurrent._activity.LoadLayout("Main",mostCurrent.activityBA);
_main_activityload();
return "";
}
public static String  _location_found_click() throws Exception{
// A GPS location needs a name before it is saved; an empty name only shows a hint.
if ((mostCurrent._newgps_locationname.getText()).equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please give this GPS location a name i.e Home/Work"),anywheresoftware.b4a.keywords.Common.False);
 }else {
// Appends "name~,~lat~,~lon~#~" to any existing file, with coordinates rounded to 4 decimals, so
// 51.507351 becomes 51.5074. The parse throws if either coordinate is empty or not a number.
_writetofile("LOCATIONS.txt",(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"LOCATIONS.txt")?_readfile("LOCATIONS.txt"):"")+mostCurrent._newgps_locationname.getText()+"~,~"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(Double.parseDouble(_latitude),(int) (4)))+"~,~"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(Double.parseDouble(_longitude),(int) (4)))+"~#~");
_removeactivityviews();
mostCurrent._activity.LoadLayout("Main",mostCurrent.activityBA);
// Downloads run before _main_activityload, so their replies can fill the files that the data
// buttons read.
_dochecks();
_main_activityload();
 };
return "";
}
public static String  _location_geolocate_click() throws Exception{
// When GPS is off, the user is sent to the system location settings. When it is on, a progress
// dialog opens and fine-location permission is requested; the answer arrives in
// _activity_permissionresult.
if (mostCurrent._starter._gps.getGPSEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please enable the GPS device."),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._starter._gps.getLocationSettingsIntent()));
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Starting GPS... This may take up to a minute so be patient."));
mostCurrent._starter._rp.CheckAndRequest(processBA,"android.permission.ACCESS_FINE_LOCATION");
 };
return "";
}
public static String  _location_known_data() throws Exception{
// Rebuilds the main screen for a newly chosen location and starts all downloads for it.
_removeactivityviews();
mostCurrent._activity.LoadLayout("Main",mostCurrent.activityBA);
_dochecks();
_main_activityload();
return "";
}
public static String  _location_text_click() throws Exception{
return "";
}
public static String  _location_text_enterpressed() throws Exception{
// Pressing enter in the search box searches just as the button does.
_chooselocation();
return "";
}
public static String  _location_update_name_click() throws Exception{
String[] _newcsv = null;
String _myfile = "";
// Rewrites LOCATIONS.txt with the selected entry renamed, keeping its stored coordinates from
// _selectedlocationdata. Every other entry is copied unchanged.
_newcsv = new String[(int) (0)];
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"LOCATIONS.txt")) { 
_newcsv = anywheresoftware.b4a.keywords.Common.Regex.Split("~#~",_readfile("LOCATIONS.txt"));
 };
for (_loopindex = 0; _loopindex < _newcsv.length; _loopindex++) {
if (_loopindex!=_selectedlocationindex) { 
_myfile = _myfile+_newcsv[_loopindex]+"~#~";
 }else {
_myfile = _myfile+mostCurrent._location_rename.getText()+"~,~"+_selectedlocationdata+"~#~";
 };
 }
_writetofile("LOCATIONS.txt",_myfile);
_removeactivityviews();
mostCurrent._activity.LoadLayout("Main",mostCurrent.activityBA);
_main_activityload();
return "";
}
public static String  _locationchanged(anywheresoftware.b4a.gps.LocationWrapper _location1) throws Exception{
// The first fix becomes the current location. The form switches from searching to naming the GPS
// point, the coordinates are saved as the last location, and GPS is stopped so later fixes do not
// overwrite it.
_latitude = BA.NumberToString(_location1.getLatitude());
_longitude = BA.NumberToString(_location1.getLongitude());
mostCurrent._newgps_locationname.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._location_geolocate.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel4.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel6.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._location_text.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.False);
_writetofile("LAST_LAT.txt",BA.NumberToString(_location1.getLatitude()));
_writetofile("LAST_LON.txt",BA.NumberToString(_location1.getLongitude()));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.CallSubNew(mostCurrent.activityBA,(Object)((mostCurrent._starter.getObject())),"StopGPS");
return "";
}
public static String  _locations_addnew_click() throws Exception{
_removeactivityviews();
mostCurrent._activity.LoadLayout("CHOOSE_Location",mostCurrent.activityBA);
return "";
}
public static String  _locations_listview_itemclick(int _position,Object _value) throws Exception{
String[] _mylineentry = null;
// A tapped search row becomes the current location and the last-used coordinates. The raw row is
// appended to LOCATIONS.txt without rounding, and the main screen is rebuilt with all downloads.
_mylineentry = anywheresoftware.b4a.keywords.Common.Regex.Split("~,~",BA.ObjectToString(_value));
_locationname = _mylineentry[(int) (0)];
_latitude = _mylineentry[(int) (1)];
_longitude = _mylineentry[(int) (2)];
_writetofile("LAST_LAT.txt",_mylineentry[(int) (1)]);
_writetofile("LAST_LON.txt",_mylineentry[(int) (2)]);
_writetofile("LOCATIONS.txt",(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"LOCATIONS.txt")?_readfile("LOCATIONS.txt"):"")+BA.ObjectToString(_value)+"~#~");
_location_known_data();
return "";
}
public static String  _main_activityload() throws Exception{
String _name = "";
String[] _newcsv = null;
String[] _mylineentry = null;
// Refreshes the main screen after a layout load. It reloads the id and units from SETTINGS.txt,
// starts the metnet service when it is not running, prepares the animations, sets the greeting,
// shows the data buttons that fit the current location and fills the stored-locations spinner.
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"background_logo.png",(int) (1024),(int) (600)).getObject()));
_uniqueid = _readsetting((int) (0));
_unitssetting = _readsetting((int) (5));
// IsPaused is also true for a service that has not been started, so this starts metnet on the
// first load as well.
if (anywheresoftware.b4a.keywords.Common.IsPaused(mostCurrent.activityBA,(Object)(mostCurrent._metnet.getObject()))) { 
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._metnet.getObject()));
 };
mostCurrent._main_getdatabutton.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The pulse scales the get-data button from full size to zero over 500 ms, then repeats once in
// reverse, so it shrinks and grows back in 1 second before its end event starts the slide.
mostCurrent._pulseanimation.InitializeScaleCenter(mostCurrent.activityBA,"Animation",(float) (1),(float) (1),(float) (0),(float) (0),(android.view.View)(mostCurrent._main_getdatabutton.getObject()));
mostCurrent._pulseanimation.setDuration((long) (500));
mostCurrent._pulseanimation.setRepeatCount((int) (1));
mostCurrent._pulseanimation.setRepeatMode(mostCurrent._pulseanimation.REPEAT_REVERSE);
// The three data buttons pop in from zero to full size in 400 ms, with no repeat.
mostCurrent._anim_rain.InitializeScaleCenter(mostCurrent.activityBA,"Animation",(float) (0),(float) (0),(float) (1),(float) (1),(android.view.View)(mostCurrent._main_buttonrain.getObject()));
mostCurrent._anim_rain.setDuration((long) (400));
mostCurrent._anim_rain.setRepeatCount((int) (0));
mostCurrent._anim_sferics.InitializeScaleCenter(mostCurrent.activityBA,"Animation",(float) (0),(float) (0),(float) (1),(float) (1),(android.view.View)(mostCurrent._main_buttonsferics.getObject()));
mostCurrent._anim_sferics.setDuration((long) (400));
mostCurrent._anim_sferics.setRepeatCount((int) (0));
mostCurrent._anim_forecast.InitializeScaleCenter(mostCurrent.activityBA,"Animation",(float) (0),(float) (0),(float) (1),(float) (1),(android.view.View)(mostCurrent._main_buttonforecast.getObject()));
mostCurrent._anim_forecast.setDuration((long) (400));
mostCurrent._anim_forecast.setRepeatCount((int) (0));
// The slide moves the get-data button 400 dip upward in 500 ms, and its end event swaps in the
// data buttons.
mostCurrent._slideanimation.InitializeTranslate(mostCurrent.activityBA,"Animation",(float) (0),(float) (0),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))),(float) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400))));
mostCurrent._slideanimation.setRepeatCount((int) (0));
mostCurrent._slideanimation.setDuration((long) (500));
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"SETTINGS.txt")) { 
// Field 1 of SETTINGS.txt is the user's name. A file with fewer than two fields would make this
// index throw.
_name = anywheresoftware.b4a.keywords.Common.Regex.Split("~&~",_readfile("SETTINGS.txt"))[(int) (1)];
 }else {
_name = "";
 };
// An empty name is replaced by a random pet name from _generatelovelyname.
if (_name.length()>0) { 
mostCurrent._label2.setText(BA.ObjectToCharSequence("Hello "+_name+"!"));
 }else {
mostCurrent._label2.setText(BA.ObjectToCharSequence("Hello "+_generatelovelyname()+"!"));
 };
// Rain, sferics and forecast are hidden in both branches. With a full location, articles and
// settings are also shown, and the animation chain reveals the rest later.
if ((_locationname).equals("")==false && (_latitude).equals("")==false && (_longitude).equals("")==false) { 
mostCurrent._main_buttonsferics.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._main_buttonrain.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._main_buttonforecast.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._main_buttonarticles.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._main_buttonsettings.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._text_buttonsferics.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._text_buttonrain.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._text_buttonforecast.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._text_buttonarticles.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._text_buttonsettings.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._main_buttonsferics.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._main_buttonrain.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._main_buttonforecast.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._text_buttonsferics.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._text_buttonrain.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._text_buttonforecast.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"LOCATIONS.txt")) { 
_newcsv = anywheresoftware.b4a.keywords.Common.Regex.Split("~#~",_readfile("LOCATIONS.txt"));
// The split length minus one. With 3 stored locations it is 2, which matters for the cap in
// _main_addlocations_click.
_locationcount = (int) (_newcsv.length-1);
mostCurrent._main_storedlocations.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Index 0 is a placeholder prompt, so stored location N appears at spinner index N+1.
// _main_storedlocations_itemclick rejects position 0 for this reason.
mostCurrent._main_storedlocations.Add("Please Choose Your Location");
mostCurrent._main_storedlocations_map.Initialize();
for (_loopindex = 0; _loopindex < _newcsv.length; _loopindex++) {
_mylineentry = anywheresoftware.b4a.keywords.Common.Regex.Split("~,~",_newcsv[_loopindex]);
mostCurrent._main_storedlocations.Add(_mylineentry[(int) (0)]);
// The name maps to its full record so the item click can recover the coordinates from the
// displayed name.
mostCurrent._main_storedlocations_map.Put((Object)(_mylineentry[(int) (0)]),(Object)(_newcsv[_loopindex]));
mostCurrent._main_storedlocations.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
 }
mostCurrent._main_storedlocations.setSelectedIndex((int) (0));
 };
return "";
}
public static String  _main_addlocations_click() throws Exception{
// When the shared count reaches 4 and the version check matches, a toast explains the limit and no
// search screen opens.
if (_locationcount>=4 && (_version_type).equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Aww this is a free version of the app! You are limited to 5 locations. Click Settings to remove some or upgrade to Pro"),anywheresoftware.b4a.keywords.Common.False);
 }else {
_removeactivityviews();
_searchresults = "";
mostCurrent._activity.LoadLayout("CHOOSE_Location",mostCurrent.activityBA);
 };
return "";
}
public static String  _main_buttonarticles_click() throws Exception{
// Opens the articles screen on the alternate background and re-evaluates the data buttons for the
// current location. It adds the banner, then shows ARTICLES.txt in a 750-dip web view.
_removeactivityviews();
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"background_logo_2.png",(int) (1024),(int) (600)).getObject()));
mostCurrent._activity.LoadLayout("VIEW_Articles",mostCurrent.activityBA);
_raincheckfileexist();
if ((_locationname).equals("")==false && (_latitude).equals("")==false && (_longitude).equals("")==false) { 
mostCurrent._main_buttonsferics.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._main_buttonforecast.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._text_buttonsferics.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._text_buttonforecast.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._main_buttonsferics.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._main_buttonforecast.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._text_buttonsferics.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._text_buttonforecast.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
_showbanner();
mostCurrent._article_webview.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (750)));
mostCurrent._article_webview.LoadHtml("<html><body>"+_readfile("ARTICLES.txt")+"</body></html>");
return "";
}
public static String  _main_buttonforecast_click() throws Exception{
// Opens the forecast screen with the location name and shows FORECASTS.txt in a 750-dip web view.
_removeactivityviews();
mostCurrent._activity.LoadLayout("VIEW_Forecast",mostCurrent.activityBA);
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"background_logo_2.png",(int) (1024),(int) (600)).getObject()));
_raincheckfileexist();
_showbanner();
mostCurrent._forecastscanner_location.setText(BA.ObjectToCharSequence(_locationname));
mostCurrent._forecast_webview.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (750)));
mostCurrent._forecast_webview.LoadHtml("<html><body>"+_readfile("FORECASTS.txt")+"</body></html>");
return "";
}
public static String  _main_buttonrain_click() throws Exception{
String _rain_string = "";
String[] _fields = null;
String[] _directionarray = null;
String[] _typearray = null;
String[] _temparray = null;
String[] _speedarray = null;
String[] _upwindarray = null;
String[] _upwindarray2 = null;
String[] _timearray = null;
String[] _timearray2 = null;
String _vicinity = "";
String _time4rain = "";
// Opens the rain screen and, when RAIN.txt has usable data, fills it from the file's fields. Each
// field is "label~#~value", and the value is element 1. Fields 1, 2, 4 and 5 give temperature,
// type, direction and speed. Fields 6 and 8 hold comma lists aligned by position, and field 9 is
// the vicinity text.
_removeactivityviews();
mostCurrent._activity.LoadLayout("VIEW_Rain",mostCurrent.activityBA);
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"background_logo_2.png",(int) (1024),(int) (600)).getObject()));
_showbanner();
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"RAIN.txt")) { 
if (_readfile("RAIN.txt").length()>100 && (_locationname).equals("")==false && (_latitude).equals("")==false && (_longitude).equals("")==false) { 
mostCurrent._main_buttonrain.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._text_buttonrain.setVisible(anywheresoftware.b4a.keywords.Common.True);
_rain_string = _readfile("RAIN.txt").replace("*","&");
_fields = anywheresoftware.b4a.keywords.Common.Regex.Split("~&~",_rain_string);
_directionarray = anywheresoftware.b4a.keywords.Common.Regex.Split("~#~",_fields[(int) (4)]);
_typearray = anywheresoftware.b4a.keywords.Common.Regex.Split("~#~",_fields[(int) (2)]);
_temparray = anywheresoftware.b4a.keywords.Common.Regex.Split("~#~",_fields[(int) (1)]);
_speedarray = anywheresoftware.b4a.keywords.Common.Regex.Split("~#~",_fields[(int) (5)]);
_upwindarray = anywheresoftware.b4a.keywords.Common.Regex.Split("~#~",_fields[(int) (6)]);
_upwindarray2 = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_upwindarray[(int) (1)]);
_timearray = anywheresoftware.b4a.keywords.Common.Regex.Split("~#~",_fields[(int) (8)]);
_timearray2 = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_timearray[(int) (1)]);
_vicinity = _fields[(int) (9)];
// Takes the first position whose upwind entry is non-empty and whose floored time is above 0. For
// times "0,12,25" and upwind ",a,b", position 0 fails both tests and position 1 gives "12". The
// upwind list must be at least as long as the time list.
for (_loopindex = 0; _loopindex < _timearray2.length; _loopindex++) {
if ((_upwindarray2[_loopindex]).equals("")==false && anywheresoftware.b4a.keywords.Common.Floor(Double.parseDouble(_timearray2[_loopindex]))>0 && (_time4rain).equals("")) { 
_time4rain = _timearray2[_loopindex];
 };
 }
if ((_time4rain).equals("")) { 
mostCurrent._rain_appr_nexttime.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label9.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._rain_appr_nexttime.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._label9.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._label9.setText(BA.ObjectToCharSequence("mins from you"));
mostCurrent._rain_appr_nexttime.setText(BA.ObjectToCharSequence(_time4rain));
 };
mostCurrent._rainscanner_location.setText(BA.ObjectToCharSequence(_locationname));
mostCurrent._rain_appr_nexttime.setText(BA.ObjectToCharSequence(_time4rain));
// The bearing is floored to whole degrees before the compass lookup, so 200.9 becomes 200 and
// gives SouthSouthWest.
mostCurrent._rain_appr_dir.setText(BA.ObjectToCharSequence(_compassdirection((int) (anywheresoftware.b4a.keywords.Common.Floor(Double.parseDouble(_directionarray[(int) (1)]))))));
mostCurrent._rain_appr_type.setText(BA.ObjectToCharSequence(_checktype(_typearray[(int) (1)])));
mostCurrent._raintitletable.setText(BA.ObjectToCharSequence(_checktype(_typearray[(int) (1)])+"Scanner for "));
mostCurrent._label7.setText(BA.ObjectToCharSequence(_checktype(_typearray[(int) (1)])+" Upwind?"));
mostCurrent._label8.setText(BA.ObjectToCharSequence(_checktype(_typearray[(int) (1)])+" Around?"));
if (_unitssetting.contains("")) { 
// The first branch converts Celsius to Fahrenheit and floors it, so 20 becomes 68; the other
// branch shows the floored value unchanged.
mostCurrent._rain_appr_temp.setText(BA.ObjectToCharSequence(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Floor(Double.parseDouble(_temparray[(int) (1)])*9.0/5.0+32.0))+""));
 }else {
mostCurrent._rain_appr_temp.setText(BA.ObjectToCharSequence(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Floor(Double.parseDouble(_temparray[(int) (1)])))+""));
 };
if (_unitssetting.contains("")) { 
// The first branch converts km/h to mph with 0.621371 and floors it, so 100 becomes 62; the other
// branch shows the floored value.
mostCurrent._rain_appr_speed.setText(BA.ObjectToCharSequence(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Floor(Double.parseDouble(_speedarray[(int) (1)])*0.621371))+""));
 }else {
mostCurrent._rain_appr_speed.setText(BA.ObjectToCharSequence(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Floor(Double.parseDouble(_speedarray[(int) (1)])))+""));
 };
if (!_upwindarray[(int) (1)].contains("") && !_upwindarray[(int) (1)].contains("") && !_upwindarray[(int) (1)].contains("")) { 
mostCurrent._rain_appr_upwind.setText(BA.ObjectToCharSequence(""));
mostCurrent._rain_appr_panel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
 }else {
mostCurrent._rain_appr_upwind.setText(BA.ObjectToCharSequence("YES"));
mostCurrent._rain_appr_panel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
if (!_vicinity.contains("") && !_vicinity.contains("") && !_vicinity.contains("")) { 
mostCurrent._rain_appr_vic.setText(BA.ObjectToCharSequence(""));
mostCurrent._rain_vic_panel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
 }else {
mostCurrent._rain_appr_vic.setText(BA.ObjectToCharSequence("YES"));
mostCurrent._rain_vic_panel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
// Requests the local rain matrix for this location and user id; its reply is handled in _jobdone.
_http_rain_matrix._initialize(processBA,"",main.getObject());
_http_rain_matrix._download("http://www.weatherapp.example/TRIGGERS/APPv1/upwind_local_radar_matrix.asp?lat="+_latitude+"&lon="+_longitude+"&UserID="+_uniqueid);
return "";
 };
// Reached when RAIN.txt exists but is 100 characters or shorter, or the location is incomplete: a
// toast says so and the main screen is rebuilt. When RAIN.txt is absent, neither branch runs and
// the rain layout stays unfilled.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Aww, we don't have rain data for "+_locationname+" at the moment :-("),anywheresoftware.b4a.keywords.Common.True);
_removeactivityviews();
mostCurrent._activity.LoadLayout("Main",mostCurrent.activityBA);
_main_activityload();
 };
return "";
}
public static String  _main_buttonsettings_click() throws Exception{
String[] _mylineentry = null;
// Builds the settings screen. The spinners are filled each time because loading the layout creates
// new, empty spinners.
_removeactivityviews();
mostCurrent._activity.LoadLayout("VIEW_Settings",mostCurrent.activityBA);
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"background_logo.png",(int) (1024),(int) (600)).getObject()));
mostCurrent._settings_units_map.Initialize();
mostCurrent._settings_units.Add("");
mostCurrent._settings_units_map.Put((Object)(""),(Object)(""));
mostCurrent._settings_units.Add("Imperial i.e f/mph/In");
mostCurrent._settings_units_map.Put((Object)("Imperial i.e f/mph/In"),(Object)(""));
// Country positions are stored as an index in field 2 of SETTINGS.txt, so reordering or inserting
// entries would make saved indexes select a different country.
mostCurrent._settings_country.Add("United Kingdom");
mostCurrent._settings_country.Add("Ireland");
mostCurrent._settings_country.Add("Albania");
mostCurrent._settings_country.Add("Algeria");
mostCurrent._settings_country.Add("Andorra");
mostCurrent._settings_country.Add("Antarctica");
mostCurrent._settings_country.Add("Argentina");
mostCurrent._settings_country.Add("Australia");
mostCurrent._settings_country.Add("Austria");
mostCurrent._settings_country.Add("Bahamas");
mostCurrent._settings_country.Add("Belarus");
mostCurrent._settings_country.Add("");
mostCurrent._settings_country.Add("Bermuda");
mostCurrent._settings_country.Add("Bhutan");
mostCurrent._settings_country.Add("Bosnia & Herz");
mostCurrent._settings_country.Add("Brazil");
mostCurrent._settings_country.Add("Bulgaria");
mostCurrent._settings_country.Add("Canada");
mostCurrent._settings_country.Add("Chile");
mostCurrent._settings_country.Add("Croatia");
mostCurrent._settings_country.Add("Cuba");
mostCurrent._settings_country.Add("Czech Republic");
mostCurrent._settings_country.Add("Denmark");
mostCurrent._settings_country.Add("Egypt");
mostCurrent._settings_country.Add("Estonia");
mostCurrent._settings_country.Add("Falkland Islands");
mostCurrent._settings_country.Add("Finland");
mostCurrent._settings_country.Add("France");
mostCurrent._settings_country.Add("Germany");
mostCurrent._settings_country.Add("Gibraltar");
mostCurrent._settings_country.Add("Greece");
mostCurrent._settings_country.Add("Greenland");
mostCurrent._settings_country.Add("Hungary");
mostCurrent._settings_country.Add("Iceland");
mostCurrent._settings_country.Add("Indonesia");
mostCurrent._settings_country.Add("Italy");
mostCurrent._settings_country.Add("Laos");
mostCurrent._settings_country.Add("Latvia");
mostCurrent._settings_country.Add("Lebanon");
mostCurrent._settings_country.Add("Libya");
mostCurrent._settings_country.Add("Liechtenstein");
mostCurrent._settings_country.Add("Lithuania");
mostCurrent._settings_country.Add("Luxembourg");
mostCurrent._settings_country.Add("Macedonia");
mostCurrent._settings_country.Add("Malaysia");
mostCurrent._settings_country.Add("Malta");
mostCurrent._settings_country.Add("Mexico");
mostCurrent._settings_country.Add("Moldova");
mostCurrent._settings_country.Add("Mongolia");
mostCurrent._settings_country.Add("Montenegro");
mostCurrent._settings_country.Add("Morocco");
mostCurrent._settings_country.Add("Myanmar");
mostCurrent._settings_country.Add("Nepal");
mostCurrent._settings_country.Add("Netherlands");
mostCurrent._settings_country.Add("New Zealand");
mostCurrent._settings_country.Add("Norway");
mostCurrent._settings_country.Add("Oman");
mostCurrent._settings_country.Add("Paraguay");
mostCurrent._settings_country.Add("Peru");
mostCurrent._settings_country.Add("Philippines");
mostCurrent._settings_country.Add("Poland");
mostCurrent._settings_country.Add("Portugal");
mostCurrent._settings_country.Add("Romania");
mostCurrent._settings_country.Add("Russia");
mostCurrent._settings_country.Add("San Marino");
mostCurrent._settings_country.Add("Serbia");
mostCurrent._settings_country.Add("Slovakia");
mostCurrent._settings_country.Add("Slovenia");
mostCurrent._settings_country.Add("South Africa");
mostCurrent._settings_country.Add("Spain");
mostCurrent._settings_country.Add("Sweden");
mostCurrent._settings_country.Add("Switzerland");
mostCurrent._settings_country.Add("Tunisia");
mostCurrent._settings_country.Add("Turkey");
mostCurrent._settings_country.Add("Ukraine");
mostCurrent._settings_country.Add("United States");
mostCurrent._settings_country.Add("Uruguay");
mostCurrent._settings_country.Add("Venezuela");
mostCurrent._settings_country.Add("Vietnam");
mostCurrent._settings_country.Add("--Other--");
// Restores the saved values. The indexes are parsed as doubles and truncated, so "3" gives index
// 3, and the metnet flag comes from field 6 as text.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"SETTINGS.txt")) { 
_mylineentry = anywheresoftware.b4a.keywords.Common.Regex.Split("~&~",_readfile("SETTINGS.txt"));
mostCurrent._settings_name.setText(BA.ObjectToCharSequence(_mylineentry[(int) (1)]));
mostCurrent._settings_country.setSelectedIndex((int) (Double.parseDouble(_mylineentry[(int) (2)])));
mostCurrent._settings_units.setSelectedIndex((int) (Double.parseDouble(_mylineentry[(int) (4)])));
mostCurrent._settings_metnet.setChecked(BA.ObjectToBoolean(_mylineentry[(int) (6)]));
mostCurrent._mainsettings_uniqueid.setText(BA.ObjectToCharSequence(_mylineentry[(int) (0)]));
};
return "";
}
public static String  _main_buttonsferics_click() throws Exception{
String[] _myvalues = null;
String[] _distancearray = null;
String[] _directionarray = null;
String _mystring = "";
// Opens the sferics screen. SFERICS.txt fields 2 and 3 give distance and bearing, each as
// "label~#~value". They are shown only when there are more than three fields; a missing file gives
// one field, so the labels stay empty.
_removeactivityviews();
mostCurrent._activity.LoadLayout("VIEW_Sferics",mostCurrent.activityBA);
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"background_logo_2.png",(int) (1024),(int) (600)).getObject()));
_raincheckfileexist();
_showbanner();
_mystring = _readfile("SFERICS.txt").replace("*","&");
_myvalues = anywheresoftware.b4a.keywords.Common.Regex.Split("~&~",_mystring);
if (_myvalues.length>3) { 
_distancearray = anywheresoftware.b4a.keywords.Common.Regex.Split("~#~",_myvalues[(int) (2)]);
_directionarray = anywheresoftware.b4a.keywords.Common.Regex.Split("~#~",_myvalues[(int) (3)]);
// The floored bearing is turned into a compass name with " of you" appended.
mostCurrent._sferics_direction.setText(BA.ObjectToCharSequence(_compassdirection((int) (anywheresoftware.b4a.keywords.Common.Floor(Double.parseDouble(_directionarray[(int) (1)]))))+" of you"));
if (_unitssetting.contains("")) { 
// The first branch converts kilometres to miles and floors the result, so 50 becomes 31.
mostCurrent._sferics_distance.setText(BA.ObjectToCharSequence(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Floor(Double.parseDouble(_distancearray[(int) (1)])*0.621371))+""));
 }else {
mostCurrent._sferics_distance.setText(BA.ObjectToCharSequence(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Floor(Double.parseDouble(_distancearray[(int) (1)])))+""));
 };
mostCurrent._sfericsscanner_location.setText(BA.ObjectToCharSequence(_locationname));
// The panel colour follows the floored raw distance: above 100 green, 30 to 100 yellow, under 30
// red. For example, 45.7 floors to 45 and gives yellow.
if (anywheresoftware.b4a.keywords.Common.Floor(Double.parseDouble(_distancearray[(int) (1)]))>100) { 
mostCurrent._sferics_dist_panel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
 };
if (anywheresoftware.b4a.keywords.Common.Floor(Double.parseDouble(_distancearray[(int) (1)]))<=100 && anywheresoftware.b4a.keywords.Common.Floor(Double.parseDouble(_distancearray[(int) (1)]))>=30) { 
mostCurrent._sferics_dist_panel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 };
if (anywheresoftware.b4a.keywords.Common.Floor(Double.parseDouble(_distancearray[(int) (1)]))<30) { 
mostCurrent._sferics_dist_panel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
 };
// The sferics matrix request is sent even when the file gave no data.
_http_sferics_matrix._initialize(processBA,"",main.getObject());
_http_sferics_matrix._download("http://www.weatherapp.example/TRIGGERS/APPv1/upwind_local_sferics_matrix.asp?lat="+_latitude+"&lon="+_longitude+"&UserID="+_uniqueid);
return "";
}
public static String  _main_getdatabutton_click() throws Exception{
// Starts the pulse and all downloads together. The animation chain in _animation_animationend
// reveals the data buttons about 1.5 seconds later.
mostCurrent._pulseanimation.Start((android.view.View)(mostCurrent._main_getdatabutton.getObject()));
_dochecks();
return "";
}
public static String  _main_storedlocations_itemclick(int _position,Object _value) throws Exception{
String[] _mylineentry = null;
// Position 0 is the placeholder prompt, so choosing it only shows a hint.
if (_position==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("You need to select a location first..."),anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._main_buttonsferics.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._main_buttonrain.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._main_buttonforecast.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._text_buttonsferics.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._text_buttonrain.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._text_buttonforecast.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._main_getdatabutton.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Looks up the full record by the displayed name and makes it the current location. Only the
// get-data button is shown until the downloads and animation finish.
_mylineentry = anywheresoftware.b4a.keywords.Common.Regex.Split("~,~",BA.ObjectToString(mostCurrent._main_storedlocations_map.Get(_value)));
_latitude = _mylineentry[(int) (1)];
_longitude = _mylineentry[(int) (2)];
_locationname = _mylineentry[(int) (0)];
// While FIRSTTIME.txt is absent, an arrow overlay points the user to the get-data button; the end
// of the slide animation writes the file.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"FIRSTTIME.txt")) {
 }else {
mostCurrent._mainpanel_firstarrow_opacity.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mainpanel_firstarrow_opacity.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (220),(int) (255),(int) (255),(int) (255)));
mostCurrent._mainpanel_firstarrow.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mainpanel_firstarrow_text.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
public static String  _mainpanel_opacity_click() throws Exception{
// Dismisses the intro overlay with a tap.
mostCurrent._mainpanel_opacity.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mainpanel_opacity_text.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _newgps_locationname_enterpressed() throws Exception{
// Pressing enter in the name box saves the GPS location as the button does.
_location_found_click();
return "";
}
public static String  _notification_toggle_button_click() throws Exception{
// The end hour's index must be greater than the start's. With indexes 8 and 20 the settings are
// saved; with 20 and 8, or two equal indexes, they are rejected. Both spinners list hours 0:00 to
// 23:00, so index equals hour.
if (mostCurrent._notification_spinner_times_2.getSelectedIndex()<=mostCurrent._notification_spinner_times_1.getSelectedIndex()) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please Check Notification Times..."),anywheresoftware.b4a.keywords.Common.False);
 }else {
// Writes 9 comma-separated flags followed by a trailing comma. Positions 3, 4, 6, 7 and 8 come
// from the toggles; positions 0 to 2 are always false and 5 always true.
// _settings_notifications_button_click reads the same positions back.
_writetofile("NOTIFICATIONS_YESNO.txt","false,false,false,"+BA.ObjectToString(mostCurrent._notification_toggle_frontpage.getChecked())+","+BA.ObjectToString(mostCurrent._notification_toggle_warnings.getChecked())+",true,"+BA.ObjectToString(mostCurrent._notification_toggle_discussions.getChecked())+","+BA.ObjectToString(mostCurrent._notification_toggle_eyeinthesky.getChecked())+","+BA.ObjectToString(mostCurrent._notification_toggle_livediscussions.getChecked())+",");
// Saves the day choice and the two hour indexes, for example "0,8,20", which the notification
// screen restores.
_writetofile("NOTIFICATIONS_TIMESETTING.txt",BA.NumberToString(mostCurrent._notification_spinner_days.getSelectedIndex())+","+BA.NumberToString(mostCurrent._notification_spinner_times_1.getSelectedIndex())+","+BA.NumberToString(mostCurrent._notification_spinner_times_2.getSelectedIndex()));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Notifications Saved"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _process_globals() throws Exception{
// Creates the process-wide timers and http jobs once per process, through
// initializeProcessGlobals, and resets the location and settings strings.
_splashtimer = new Timer();
_datatimer = new Timer();
_version_number = "";
_version_type = "";
_http_rain = new anywheresoftware.b4a.samples.httputils2.httpjob();
_http_rain_matrix = new anywheresoftware.b4a.samples.httputils2.httpjob();
_http_sferics_matrix = new anywheresoftware.b4a.samples.httputils2.httpjob();
_http_warnings = new anywheresoftware.b4a.samples.httputils2.httpjob();
_http_sferics = new anywheresoftware.b4a.samples.httputils2.httpjob();
_http_forecasts = new anywheresoftware.b4a.samples.httputils2.httpjob();
_http_updates = new anywheresoftware.b4a.samples.httputils2.httpjob();
_http_articles = new anywheresoftware.b4a.samples.httputils2.httpjob();
_http_notifications = new anywheresoftware.b4a.samples.httputils2.httpjob();
_http_firstnotifications = new anywheresoftware.b4a.samples.httputils2.httpjob();
_http_location = new anywheresoftware.b4a.samples.httputils2.httpjob();
_latitude = "";
_longitude = "";
_locationname = "";
_uniqueid = "";
_unitssetting = "";
_clearoldfiles = anywheresoftware.b4a.keywords.Common.False;
_searchresults = "";
_clearoldfiles = anywheresoftware.b4a.keywords.Common.False;
_version_number = BA.__b(new byte[]{}, 676571);
_version_type = "";
return "";
}
public static String  _listsearchresults(String _searchresults) throws Exception{
String[] _rows = null;
String[] _fields = null;
if ((_searchresults).equals("") == false) { 
// Rows are split on a line feed, character 10. Each row's first "~,~" field is shown, and the
// whole row is kept as the item value for the item click. An empty reply leaves the list as it
// was.
_rows = anywheresoftware.b4a.keywords.Common.Regex.Split(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))),_searchresults);
mostCurrent._locations_listview.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._locations_listview.Clear();
for (_loopindex = 0; _loopindex < _rows.length; _loopindex++) {
_fields = anywheresoftware.b4a.keywords.Common.Regex.Split("~,~",_rows[_loopindex]);
mostCurrent._locations_listview.AddSingleLine2(BA.ObjectToCharSequence(_fields[(int) (0)]),(Object)(_rows[_loopindex]));
mostCurrent._locations_listview.getSingleLineLayout().Label.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
 }
};
return "";
}
public static String  _readsetting(int _index) throws Exception{
// Returns field _index of SETTINGS.txt, or "NONE" when the file is missing. For
// "id~&~X~&~0~&~...", index 1 gives "X". An index past the last field throws.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"SETTINGS.txt")) { 
return anywheresoftware.b4a.keywords.Common.Regex.Split("~&~",anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"SETTINGS.txt"))[_index];
 };
return "NONE";
}
// Returns the file's content from the external folder, or "FILE NOT EXIST" when it is missing.
public static String  _readfile(String _filename) throws Exception{
// The missing-file text is 14 characters long, so length checks such as those over 50 or 100
// characters treat a missing file as no data.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_filename)) { 
return anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_filename);
 };
return "FILE NOT EXIST";
}
public static String  _readupdatetime(int _index) throws Exception{
String[] _fields = null;
String[] _entry = null;
// Splits UPDATETIMES.txt on "~&~" after turning '*' into '&', then splits entry _index on "~#~"
// and returns element 1. An absent file gives an empty string; a short entry throws.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"UPDATETIMES.txt")) { 
_fields = anywheresoftware.b4a.keywords.Common.Regex.Split("~&~",anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"UPDATETIMES.txt").replace("*","&"));
_entry = anywheresoftware.b4a.keywords.Common.Regex.Split("~#~",_fields[_index]);
return _entry[(int) (1)];
 };
return "";
}
public static String  _readnotificationsetting(int _index) throws Exception{
// Returns comma field _index of NOTIFICATIONS_YESNO.txt, or "NONE" when the file is missing, so
// every toggle then starts unchecked.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"NOTIFICATIONS_YESNO.txt")) { 
return anywheresoftware.b4a.keywords.Common.Regex.Split(",",anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"NOTIFICATIONS_YESNO.txt"))[_index];
 };
return "NONE";
}
// Removes all views from the activity, last one first.
public static String  _removeactivityviews() throws Exception{
// Counting down keeps the remaining indexes valid; removing from index 0 upward would shift later
// views into freed slots and skip some. The shared counter ends at -1.
_loopindex = mostCurrent._activity.getNumberOfViews()-1;
while (_loopindex>=0) {
mostCurrent._activity.RemoveViewAt(_loopindex);
_loopindex = _loopindex-1;
}
return "";
}
public static String  _chooselocation() throws Exception{
// The job is named "LocationSearch" so _jobdone recognises the reply and lists the results. The
// query is URL-encoded as UTF-8, so a space becomes '+'.
_http_location._initialize(processBA,"LocationSearch",main.getObject());
_http_location._download("http://www.weatherapp.example/WEBSERVICES/APPv1/LOCATIONS/?q="+java.net.URLEncoder.encode(mostCurrent._location_text.getText(),"UTF-8"));
// The results screen loads at once. The reply arrives later and fills the list view of this newly
// loaded layout.
_removeactivityviews();
mostCurrent._activity.LoadLayout("SELECT_Location",mostCurrent.activityBA);
return "";
}
public static String  _selectlocation_back_click() throws Exception{
// Returns from the results screen to the search form.
_removeactivityviews();
mostCurrent._activity.LoadLayout("CHOOSE_Location",mostCurrent.activityBA);
return "";
}
public static String  _settings_button_about_click() throws Exception{
_removeactivityviews();
mostCurrent._activity.LoadLayout("ABOUT",mostCurrent.activityBA);
// Loads the tips layout into the scroll view's inner panel, then sizes that panel to the tips
// panel's height so scrolling reaches all of the content.
mostCurrent._aboutscrollview.getPanel().LoadLayout("AboutTips",mostCurrent.activityBA);
mostCurrent._aboutscrollview.getPanel().setHeight(mostCurrent._abouttipspanel.getHeight());
return "";
}
public static String  _settings_button_click() throws Exception{
String _mysettings = "";
// Writes the same 7-field record as the first-time screen. It reuses the id that
// _main_activityload read back from field 0.
_mysettings = _uniqueid+"~&~";
_mysettings = _mysettings+mostCurrent._settings_name.getText()+"~&~";
_mysettings = _mysettings+BA.NumberToString(mostCurrent._settings_country.getSelectedIndex())+"~&~";
_mysettings = _mysettings+mostCurrent._settings_country.getSelectedItem()+"~&~";
_mysettings = _mysettings+BA.NumberToString(mostCurrent._settings_units.getSelectedIndex())+"~&~";
_mysettings = _mysettings+mostCurrent._settings_units.getSelectedItem()+"~&~";
_mysettings = _mysettings+BA.ObjectToString(mostCurrent._settings_metnet.getChecked())+"~&~";
_writetofile("SETTINGS.txt",_mysettings);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Settings Saved"),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _settings_button_help_click() throws Exception{
_removeactivityviews();
mostCurrent._activity.LoadLayout("HELP",mostCurrent.activityBA);
mostCurrent._helpscrollview.getPanel().LoadLayout("HelpTips",mostCurrent.activityBA);
mostCurrent._helpscrollview.getPanel().setHeight(mostCurrent._helptipspanel.getHeight());
return "";
}
public static String  _settings_country_itemclick(int _position,Object _value) throws Exception{
return "";
}
public static String  _settings_location_button_click() throws Exception{
String[] _newcsv = null;
String[] _mylineentry = null;
_removeactivityviews();
mostCurrent._activity.LoadLayout("EDIT_Locations",mostCurrent.activityBA);
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"LOCATIONS.txt")) { 
// Each list item keeps its full record as its value. Its position equals its index in the split,
// which the delete and rename subs rely on.
_newcsv = anywheresoftware.b4a.keywords.Common.Regex.Split("~#~",_readfile("LOCATIONS.txt"));
mostCurrent._listview_editlocations.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._listview_editlocations.Clear();
for (_loopindex = 0; _loopindex < _newcsv.length; _loopindex++) {
_mylineentry = anywheresoftware.b4a.keywords.Common.Regex.Split("~,~",_newcsv[_loopindex]);
mostCurrent._listview_editlocations.AddSingleLine2(BA.ObjectToCharSequence(_mylineentry[(int) (0)]),(Object)(_newcsv[_loopindex]));
mostCurrent._listview_editlocations.getSingleLineLayout().Label.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
 }
 };
return "";
}
public static String  _settings_metnet_checkedchange(boolean _checked) throws Exception{
return "";
}
public static String  _settings_name_textchanged(String _old,String _new) throws Exception{
return "";
}
public static String  _settings_newuserload() throws Exception{
// Saves default notification flags and times: days index 0 and hours 8 to 20. It then requests the
// first notification and update feeds.
_writetofile("NOTIFICATIONS_YESNO.txt","false,false,false,true,true,true,true,false,false,");
_writetofile("NOTIFICATIONS_TIMESETTING.txt","0,8,20,");
_http_firstnotifications_download();
_http_updates_download();
// Joins five draws of Rnd(10, 50), each 10 to 49 and so always two digits, into a 10-digit id. For
// example, 12, 34, 49, 10 and 27 give "1234491027".
_uniqueid = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (10),(int) (50)))+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (10),(int) (50)))+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (10),(int) (50)))+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (10),(int) (50)))+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (10),(int) (50)));
mostCurrent._firstsettings_uniqueid.setText(BA.ObjectToCharSequence(_uniqueid));
mostCurrent._firstsettings_units_map.Initialize();
mostCurrent._firstsettings_units.Add("");
mostCurrent._firstsettings_units_map.Put((Object)(""),(Object)(""));
mostCurrent._firstsettings_units.Add("Imperial i.e f/mph/In");
mostCurrent._firstsettings_units_map.Put((Object)("Imperial i.e f/mph/In"),(Object)(""));
// Same country order as the settings screen, since both save the selected index into the same
// field of SETTINGS.txt.
mostCurrent._firstsettings_country.Add("United Kingdom");
mostCurrent._firstsettings_country.Add("Ireland");
mostCurrent._firstsettings_country.Add("Albania");
mostCurrent._firstsettings_country.Add("Algeria");
mostCurrent._firstsettings_country.Add("Andorra");
mostCurrent._firstsettings_country.Add("Antarctica");
mostCurrent._firstsettings_country.Add("Argentina");
mostCurrent._firstsettings_country.Add("Australia");
mostCurrent._firstsettings_country.Add("Austria");
mostCurrent._firstsettings_country.Add("Bahamas");
mostCurrent._firstsettings_country.Add("Belarus");
mostCurrent._firstsettings_country.Add("");
mostCurrent._firstsettings_country.Add("Bermuda");
mostCurrent._firstsettings_country.Add("Bhutan");
mostCurrent._firstsettings_country.Add("Bosnia & Herz");
mostCurrent._firstsettings_country.Add("Brazil");
mostCurrent._firstsettings_country.Add("Bulgaria");
mostCurrent._firstsettings_country.Add("Canada");
mostCurrent._firstsettings_country.Add("Chile");
mostCurrent._firstsettings_country.Add("Croatia");
mostCurrent._firstsettings_country.Add("Cuba");
mostCurrent._firstsettings_country.Add("Czech Republic");
mostCurrent._firstsettings_country.Add("Denmark");
mostCurrent._firstsettings_country.Add("Egypt");
mostCurrent._firstsettings_country.Add("Estonia");
mostCurrent._firstsettings_country.Add("Falkland Islands");
mostCurrent._firstsettings_country.Add("Finland");
mostCurrent._firstsettings_country.Add("France");
mostCurrent._firstsettings_country.Add("Germany");
mostCurrent._firstsettings_country.Add("Gibraltar");
mostCurrent._firstsettings_country.Add("Greece");
mostCurrent._firstsettings_country.Add("Greenland");
mostCurrent._firstsettings_country.Add("Hungary");
mostCurrent._firstsettings_country.Add("Iceland");
mostCurrent._firstsettings_country.Add("Indonesia");
mostCurrent._firstsettings_country.Add("Italy");
mostCurrent._firstsettings_country.Add("Laos");
mostCurrent._firstsettings_country.Add("Latvia");
mostCurrent._firstsettings_country.Add("Lebanon");
mostCurrent._firstsettings_country.Add("Libya");
mostCurrent._firstsettings_country.Add("Liechtenstein");
mostCurrent._firstsettings_country.Add("Lithuania");
mostCurrent._firstsettings_country.Add("Luxembourg");
mostCurrent._firstsettings_country.Add("Macedonia");
mostCurrent._firstsettings_country.Add("Malaysia");
mostCurrent._firstsettings_country.Add("Malta");
mostCurrent._firstsettings_country.Add("Mexico");
mostCurrent._firstsettings_country.Add("Moldova");
mostCurrent._firstsettings_country.Add("Mongolia");
mostCurrent._firstsettings_country.Add("Montenegro");
mostCurrent._firstsettings_country.Add("Morocco");
mostCurrent._firstsettings_country.Add("Myanmar");
mostCurrent._firstsettings_country.Add("Nepal");
mostCurrent._firstsettings_country.Add("Netherlands");
mostCurrent._firstsettings_country.Add("New Zealand");
mostCurrent._firstsettings_country.Add("Norway");
mostCurrent._firstsettings_country.Add("Oman");
mostCurrent._firstsettings_country.Add("Paraguay");
mostCurrent._firstsettings_country.Add("Peru");
mostCurrent._firstsettings_country.Add("Philippines");
mostCurrent._firstsettings_country.Add("Poland");
mostCurrent._firstsettings_country.Add("Portugal");
mostCurrent._firstsettings_country.Add("Romania");
mostCurrent._firstsettings_country.Add("Russia");
mostCurrent._firstsettings_country.Add("San Marino");
mostCurrent._firstsettings_country.Add("Serbia");
mostCurrent._firstsettings_country.Add("Slovakia");
mostCurrent._firstsettings_country.Add("Slovenia");
mostCurrent._firstsettings_country.Add("South Africa");
mostCurrent._firstsettings_country.Add("Spain");
mostCurrent._firstsettings_country.Add("Sweden");
mostCurrent._firstsettings_country.Add("Switzerland");
mostCurrent._firstsettings_country.Add("Tunisia");
mostCurrent._firstsettings_country.Add("Turkey");
mostCurrent._firstsettings_country.Add("Ukraine");
mostCurrent._firstsettings_country.Add("United States");
mostCurrent._firstsettings_country.Add("Uruguay");
mostCurrent._firstsettings_country.Add("Venezuela");
mostCurrent._firstsettings_country.Add("Vietnam");
mostCurrent._firstsettings_country.Add("--Other--");
return "";
}
public static String  _settings_notifications_button_click() throws Exception{
String[] _timesetting = null;
_removeactivityviews();
mostCurrent._activity.LoadLayout("EDIT_Notifications",mostCurrent.activityBA);
// Each toggle is checked only when its stored flag is the text of True; "NONE" and any other value
// leave it unchecked.
if ((_readnotificationsetting((int) (3))).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
mostCurrent._notification_toggle_frontpage.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._notification_toggle_frontpage.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
if ((_readnotificationsetting((int) (4))).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
mostCurrent._notification_toggle_warnings.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._notification_toggle_warnings.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
if ((_readnotificationsetting((int) (6))).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
mostCurrent._notification_toggle_discussions.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._notification_toggle_discussions.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
if ((_readnotificationsetting((int) (8))).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
mostCurrent._notification_toggle_livediscussions.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._notification_toggle_livediscussions.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
if ((_readnotificationsetting((int) (7))).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
mostCurrent._notification_toggle_eyeinthesky.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._notification_toggle_eyeinthesky.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
// The spinners start empty after each layout load. They get 3 day choices and 24 hourly entries,
// so a stored index maps straight to an hour.
mostCurrent._notification_spinner_days.Add("Every Day");
mostCurrent._notification_spinner_days.Add("WeekDays Only");
mostCurrent._notification_spinner_days.Add("Weekends Only");
mostCurrent._notification_spinner_times_1.Add("0:00");
mostCurrent._notification_spinner_times_1.Add("1:00");
mostCurrent._notification_spinner_times_1.Add("2:00");
mostCurrent._notification_spinner_times_1.Add("3:00");
mostCurrent._notification_spinner_times_1.Add("4:00");
mostCurrent._notification_spinner_times_1.Add("5:00");
mostCurrent._notification_spinner_times_1.Add("6:00");
mostCurrent._notification_spinner_times_1.Add("7:00");
mostCurrent._notification_spinner_times_1.Add("8:00");
mostCurrent._notification_spinner_times_1.Add("9:00");
mostCurrent._notification_spinner_times_1.Add("10:00");
mostCurrent._notification_spinner_times_1.Add("11:00");
mostCurrent._notification_spinner_times_1.Add("12:00");
mostCurrent._notification_spinner_times_1.Add("13:00");
mostCurrent._notification_spinner_times_1.Add("14:00");
mostCurrent._notification_spinner_times_1.Add("15:00");
mostCurrent._notification_spinner_times_1.Add("16:00");
mostCurrent._notification_spinner_times_1.Add("17:00");
mostCurrent._notification_spinner_times_1.Add("18:00");
mostCurrent._notification_spinner_times_1.Add("19:00");
mostCurrent._notification_spinner_times_1.Add("20:00");
mostCurrent._notification_spinner_times_1.Add("21:00");
mostCurrent._notification_spinner_times_1.Add("22:00");
mostCurrent._notification_spinner_times_1.Add("23:00");
mostCurrent._notification_spinner_times_2.Add("0:00");
mostCurrent._notification_spinner_times_2.Add("1:00");
mostCurrent._notification_spinner_times_2.Add("2:00");
mostCurrent._notification_spinner_times_2.Add("3:00");
mostCurrent._notification_spinner_times_2.Add("4:00");
mostCurrent._notification_spinner_times_2.Add("5:00");
mostCurrent._notification_spinner_times_2.Add("6:00");
mostCurrent._notification_spinner_times_2.Add("7:00");
mostCurrent._notification_spinner_times_2.Add("8:00");
mostCurrent._notification_spinner_times_2.Add("9:00");
mostCurrent._notification_spinner_times_2.Add("10:00");
mostCurrent._notification_spinner_times_2.Add("11:00");
mostCurrent._notification_spinner_times_2.Add("12:00");
mostCurrent._notification_spinner_times_2.Add("13:00");
mostCurrent._notification_spinner_times_2.Add("14:00");
mostCurrent._notification_spinner_times_2.Add("15:00");
mostCurrent._notification_spinner_times_2.Add("16:00");
mostCurrent._notification_spinner_times_2.Add("17:00");
mostCurrent._notification_spinner_times_2.Add("18:00");
mostCurrent._notification_spinner_times_2.Add("19:00");
mostCurrent._notification_spinner_times_2.Add("20:00");
mostCurrent._notification_spinner_times_2.Add("21:00");
mostCurrent._notification_spinner_times_2.Add("22:00");
mostCurrent._notification_spinner_times_2.Add("23:00");
// Restores the saved indexes, for example "0,8,20" selects every day, 8:00 and 20:00. The file is
// only read when it exists.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"NOTIFICATIONS_TIMESETTING.txt")) { 
_timesetting = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_readfile("NOTIFICATIONS_TIMESETTING.txt"));
mostCurrent._notification_spinner_days.setSelectedIndex((int) (Double.parseDouble(_timesetting[(int) (0)])));
mostCurrent._notification_spinner_times_1.setSelectedIndex((int) (Double.parseDouble(_timesetting[(int) (1)])));
mostCurrent._notification_spinner_times_2.setSelectedIndex((int) (Double.parseDouble(_timesetting[(int) (2)])));
 };
return "";
}
public static String  _settings_units_itemclick(int _position,Object _value) throws Exception{
return "";
}
public static String  _showbanner() throws Exception{
// Adds a standard banner across the full width, 60 dip high, at the bottom edge. Its top is 100%y
// minus 60 dip, so on an 800-pixel-high screen at density 1 it starts at 740.
if (_version_type.equals("")) { 
mostCurrent._adview.Initialize2(mostCurrent.activityBA,"BannerAd","",anywheresoftware.b4a.admobwrapper.AdViewWrapper.SIZE_BANNER);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
mostCurrent._adview.LoadAd();
 };
return "";
}
public static String  _splashtimer_tick() throws Exception{
// Hides the splash and routes the user. Without SETTINGS.txt the first-time setup opens. With
// settings but no LAST_LAT.txt the location search opens. With both, the main screen loads.
mostCurrent._labelsplash.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._splash_image.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"background_logo.png",(int) (1024),(int) (600)).getObject()));
_splashtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"SETTINGS.txt")) {
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"LAST_LAT.txt")) {
mostCurrent._activity.LoadLayout("Main",mostCurrent.activityBA);
_main_activityload();
 }else {
mostCurrent._activity.LoadLayout("CHOOSE_Location",mostCurrent.activityBA);
 };
 }else {
mostCurrent._activity.LoadLayout("Settings_FirstTimeUser",mostCurrent.activityBA);
_settings_newuserload();
 };
_splashtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _dochecks() throws Exception{
// Full refresh for a newly chosen location: all seven feeds, including forecasts and the full
// article list. It hides any progress dialog still showing from a GPS request.
_http_articles_download();
_http_rain_download();
_http_warnings_newupdate();
_http_sferics_download();
_http_forecasts_download();
_http_notifications_download();
_http_updates_download();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
public static String  _allupdates() throws Exception{
// Timer refresh. It fetches only articles newer than the stored update time and skips the forecast
// feed.
_http_articles_newupdate();
_http_rain_download();
_http_warnings_newupdate();
_http_sferics_download();
_http_notifications_download();
_http_updates_download();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
public static String  _checktype(String _original) throws Exception{
String _modified = "";
// When no case matches, the initial value of _modified is returned.
switch (BA.switchObjectToInt(_original,"","","")) {
case 0: {
_modified = "Rain";
 break; }
case 1: {
_modified = "Sleet";
 break; }
case 2: {
_modified = "Snow";
 break; }
}
;
return _modified;
}
public static String  _writetofile(String _filename,String _content) throws Exception{
// Overwrites the whole file. Callers that append read the old content first and pass the combined
// text.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_filename,_content);
return "";
}
}
