/*
 * Runs the app's main screen on the B4A runtime: Android lifecycle callbacks are forwarded to a
 * process-wide BA object, which raises named events such as "activity_create", "activity_pause"
 * and "activity_resume" that dispatch to the static underscore methods further down. On creation
 * the activity polls until its root layout has a width, then builds the activity-level BA,
 * initializes process and activity globals, and starts Activity_Create as a resumable state
 * machine. That machine asks for storage permission, opens the SQLite settings database, restores
 * toggles and the start button caption, and shows the Wi-Fi address. The start button starts or
 * stops serverservice. Every save drops and recreates the settings table with one row and reads it
 * back through _getdata. Static fields such as mostCurrent, processBA, _sql1 and the panel
 * counters are shared by all instances; mostCurrent is cleared in onPause unless dontPause is set.
 */
package com.wd.technik;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * The live instance: set in onCreate and onResume and cleared in onPause when dontPause is
	 * false. Every static event handler below reaches views through it, so they expect it to be
	 * non-null while they run.
	 */
	public static main mostCurrent;
	/**
	 * Reset to false by each onCreate; WaitForLayout sets it once the layout has been measured,
	 * and any later poll then returns at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first afterFirstLayout finishes. It is passed to activity_create as the
	 * first-time flag and gates the SHELL event.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so the process globals of main and serverservice are set up
     * only once per process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created on the first onCreate in the process, from the application context, and kept when
	 * the activity is recreated.
	 */
	public static BA processBA; 
	/**
	 * Built in afterFirstLayout. It stays null until then, and onResume relies on that to skip
	 * posting a ResumeMessage during creation.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * A weak reference to an instance that paused without finishing. The next onCreate finishes it
     * if it is not the new instance. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks processBA paused nor clears
     * mostCurrent.
     */
    public static boolean dontPause;

@Override
	public void onCreate(Bundle savedInstanceState) {
		// Only the first creation in a process builds processBA and loads the handler subs from
		// this class. The screen density is handed to BALayout for scaling.
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.wd.technik", "com.wd.technik.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The runtime stays marked paused until afterFirstLayout or a ResumeMessage calls
        // setActivityPaused(false).
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
       	// requestFeature must run before setContentView, or Android throws.
       	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        
		// Drops the weak link to the previous activity BA, so nothing targets the old layout
		// before afterFirstLayout installs the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Lets the new WaitForLayout start polling again.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // startFromActivity also receives wl. Only when it returns true is the first poll posted
        // here, 5 ms later.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls on BA.handler every 5 ms until the root layout has a width. It then pins the layout
	 * params to the measured size and calls afterFirstLayout once per creation.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// The activity may have paused and cleared mostCurrent before the layout was measured.
			if (mostCurrent == null)
				return;
            
			// A width of zero means the layout has not been measured yet, so the poll is posted
			// again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured height and width into the layout params, so they hold concrete
			// pixel sizes from here on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while this one was still waiting for its
        // layout.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.wd.technik", "com.wd.technik.main");
        
        // Publishes the new activity BA to the shared process BA through a weak reference.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the static view id counter before the layout's views are created.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode only: SHELL is raised on the first creation, CREATE carries the context
        // objects, and the activity wrapper is then reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			
            processBA.raiseEvent2(null, true, "CREATE", true, "com.wd.technik.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come before activity globals, and both come before activity_create,
        // because _globals creates the wrappers that LoadLayout fills in.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        // Runs _activity_create with the first-time flag. isFirst turns false only after that
        // call.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again after user code has run: if another instance became current meanwhile, the
		// resume step is skipped.
		if (this != mostCurrent)
			return;
        // This is the first resume. onResume could not raise it earlier because activityBA was
        // still null.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection, and only on Honeycomb or later, so menu
        // items added during activity_create get built. A failure is only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

    }
    /**
     * Builds the list lazily and does not filter duplicates. onCreateOptionsMenu later turns each
     * entry into an Android menu item.
     */
    public void addMenuItem(B4AMenuItem item) {
    	if (menuItems == null)
    		menuItems = new ArrayList<B4AMenuItem>();
    	menuItems.add(item);
    }
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled by reflection only when an
            // activity_actionbarhomeclick handler exists. Failures are printed and the menu is
            // still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false with no items tells Android not to show a menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // Show-as-action needs Honeycomb or later. Items flagged addToBar ask for
            // SHOW_AS_ACTION_IF_ROOM, so they stay in the overflow when space runs out.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
					    android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lowercased with BA.cul. A click then raises "<name>_click" with
			// the item title as sender, and the listener returns true.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the home id is handled here. Items built in onCreateOptionsMenu carry click listeners
    // that return true and so consume their clicks first.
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
    // Always returns true, so the menu is shown whatever the hook does.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when a handler exists, so a missing sub costs nothing.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
	private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
	public boolean onMenuItemClick(android.view.MenuItem item) {
		processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
		return true;
	}
}
    /**
     * The module reference passed to _mes._initialize in Activity_Create.
     */
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Whether activity_keypress exists is cached on the first key press. Null means it has not
     * been checked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before any B4A event is raised.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is consumed at once and handled on the next handler pass.
			// HandleKeyDelayed then raises activity_keypress and may finish the activity.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are handled synchronously. If the handler does not consume the key,
				// it falls through to super.onKeyDown.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress and interprets its result; used both directly and as a posted
	 * Runnable for Back.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. For example, a handler returning False for
			// KEYCODE_BACK makes this finish the activity and still return true, while False for
			// any other key returns false.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override 
	 public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// Whether activity_keyup exists is cached the same way as activity_keypress. A null or
		// true result consumes the key.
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
		// setIntent makes later getIntent calls return this newest intent rather than the
		// launching one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when afterFirstLayout never ran, so there is nothing to pause.
        if (_activity == null)
            return;
		// A stale instance that is no longer current skips the pause event.
		if (this != mostCurrent)
			return;
		// Dismisses any open message box before the pause event.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        // activity_pause receives userClosed, taken from isFinishing.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // After this, mostCurrent is null, so the static handlers must not run until onResume sets
        // it again.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event runs on a later handler pass. ResumeMessage drops it if another
        	// instance has become current by then.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     @Override
		protected void onActivityResult(int requestCode, int resultCode,
			 android.content.Intent data) {
         // The hook gets only the request and result codes; the data intent goes only to
         // processBA.onActivityResult.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
         }
	private static void initializeGlobals() {
		// Raises "globals", which dispatches to _globals below.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // One event is raised for each permission in the request.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Process-wide log text; each entry is a newline plus a time and a message. logTimer copies it
 * into _lbllogs every second.
 */
public static String  _logs = "";
public anywheresoftware.b4a.objects.LabelWrapper _lblip = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext1 = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdbrowse = null;
/**
 * 0 means stopped and 1 means running. _btnstart_click flips it, and Activity_Create restores it
 * from the saved button caption.
 */
public static int  _onoff = 0;
public anywheresoftware.b4a.objects.ButtonWrapper _btnstart = null;
public static anywheresoftware.b4a.phone.Phone.ContentChooser _cc = null;
public anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public anywheresoftware.b4a.phone.Phone _ph = null;
public com.wd.technik.manageexternalstorage _mes = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdcopy = null;
public b4a.util.BClipboard _cp = null;
public anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _ssocket = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltwocolor = null;
public static anywheresoftware.b4a.objects.IntentWrapper _oldintent = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllogowifi = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblhambutton = null;
/**
 * 0 means closed and 1 means open, for the hamburger menu and the three slide-in panels below. The
 * animation-end handlers read them to set each panel's final position.
 */
public static int  _hamburgermenucounter = 0;
public static int  _settingspanelcounter = 0;
public static int  _passwordpanelcounter = 0;
public static int  _limitedmodepanelcounter = 0;
public anywheresoftware.b4a.objects.EditTextWrapper _lbllogs = null;
public anywheresoftware.b4a.objects.Timer _logtimer = null;
public static String  _limitedmodeenabledbool = "";
public anywheresoftware.b4a.objects.AnimationWrapper _anim = null;
public anywheresoftware.b4a.objects.AnimationWrapper _anim_btnsettings = null;
public anywheresoftware.b4a.objects.AnimationWrapper _anim_btnpassword = null;
public anywheresoftware.b4a.objects.AnimationWrapper _anim_btnlimitedmode = null;
public anywheresoftware.b4a.objects.AnimationWrapper _anim_pnlsettingsmodalcustomheadertitle = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlhammenu = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdsharelink = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlsettings = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsettings = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlpassword = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnhome = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnllimitedmode = null;
public anywheresoftware.b4a.objects.PanelWrapper _paneldarkendbackground = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblastmodified = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbmimetype = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbsize = null;
public anywheresoftware.b4a.objects.LabelWrapper _lburi = null;
public anywheresoftware.b4a.objects.LabelWrapper _txtdbcolumns = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbname = null;
/**
 * An int, 0 or 1, stored in the DEVICE_NAME column. _cmdsavesettings_click sets it from the
 * show-device-name toggle.
 */
public static int  _devicenamebool = 0;
public anywheresoftware.b4a.objects.PanelWrapper _pnlsettingsmodalcustomheadertitle = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _tbcustomheadertitle = null;
/**
 * True while the custom header title modal is shown. _tbcustomheadertitle_checkedchange uses it to
 * choose between opening and closing.
 */
public static boolean  _modalactive = false;
public anywheresoftware.b4a.objects.EditTextWrapper _edtcustomheadertitle = null;
public static String  _edtcustomheadertitletext = "";
public static String  _edtpasswordtext = "";
public anywheresoftware.b4a.objects.ButtonWrapper _cmdsavesettings = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _togglebutton1 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _tbshowdevicename = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdcustomheadertitleok = null;
/**
 * Stored as 0 or 1 in PASSWORD_ENABLED; _passwordenabled holds the same value as a boolean.
 */
public static int  _passwordenabledint = 0;
public static boolean  _passwordenabled = false;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _tbenablepassword = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtpassword = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdsavepassword = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllogslabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbladdresslabel = null;
/**
 * Process-wide handle to settings3.db in the internal directory. Both Activity_Create and
 * _createsettingstable initialize it.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _paneldarkendbackground2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcht = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _iad = null;
/**
 * Read for _port when building the address and written with _greeting by _edittext1_textchanged.
 */
public com.wd.technik.serverservice _serverservice = null;

/**
 * True exactly when mostCurrent is set, so it is false between a normal onPause and the next
 * onResume.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
return vis;}
public static void  _activity_create(boolean _firsttime) throws Exception{
// Starts in state 0 with a null parent. The call returns at the first Wait For, and events resume
// the machine later.
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
// Activity_Create runs as a resumable state machine; every Wait For stores the next state and returns.
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(com.wd.technik.main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
com.wd.technik.main parent;
boolean _firsttime;
/**
 * _res, _permission and _result are copied from the resume result array in states 48 and 50.
 */
int _res = 0;
String _permission = "";
boolean _result = false;
AdViewWrapper.MobileAdsWrapper _m = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Layout "1" fills in the wrappers created by _globals. The "MES" prefix yields the
// mes_storageavailable event that state 9 waits for.
mostCurrent._activity.LoadLayout("1",mostCurrent.activityBA);
mostCurrent._mes._initialize(processBA,main.getObject(),"MES");
break;

case 1:
this.state = 24;
// API 30 (R) and later take the all-files path through states 3 to 11; older versions take the
// runtime-permission path through 13 to 23. Both paths meet at state 24.
if (mostCurrent._ph.getSdkVersion()>=Build.VERSION_CODES.R) { 
this.state = 3;
}else {
this.state = 13;
}
break;

case 3:
this.state = 4;
Common.LogImpl("0131076","SDK = "+BA.NumberToString(mostCurrent._ph.getSdkVersion())+" : Requesting MANAGE_EXTERNAL_STORAGE permission",0);
Common.LogImpl("0131077","On Entry MANAGE_EXTERNAL_STORAGE = "+BA.ObjectToString(mostCurrent._mes._haspermission()),0);
break;

case 4:
this.state = 11;
// When the permission is already held, this jumps straight to 11 with no dialog.
if (Common.Not(mostCurrent._mes._haspermission())) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
// The message box is asynchronous. Wait For suspends the machine, and on resume state 48 stores
// the dialog result in _res before moving to 7.
Common.MsgboxAsync(BA.ObjectToCharSequence("Wifi Drive requires access to all files, press ok to enable"),BA.ObjectToCharSequence("Manage All Files"),processBA);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 48;
return;

case 7:
this.state = 10;
// Only a positive answer asks for the permission. Any other answer goes to 10 without asking.
if (_res==Common.DialogResponse.POSITIVE) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
Common.LogImpl("0131082","Getting permission",0);
mostCurrent._mes._getpermission();
// Everything after this point, including loading the settings, runs only once mes_storageavailable
// arrives. State 49 then continues at 10.
Common.WaitFor("mes_storageavailable", processBA, this, null);
this.state = 49;
return;

case 10:
this.state = 11;
break;

case 11:
this.state = 24;
break;

case 13:
this.state = 14;
// State 50 stores the permission name and granted flag from the activity_permissionresult event.
mostCurrent._rp.CheckAndRequest(processBA,mostCurrent._rp.PERMISSION_WRITE_EXTERNAL_STORAGE);
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 50;
return;

case 14:
this.state = 23;
// A matching permission only causes a log entry. Every outcome continues to state 24.
if ((_permission).equals(mostCurrent._rp.PERMISSION_WRITE_EXTERNAL_STORAGE)) { 
this.state = 16;
}
break;

case 16:
this.state = 17;
break;

case 17:
this.state = 22;
if (_result) { 
this.state = 19;
}else {
this.state = 21;
}
break;

case 19:
this.state = 22;
Common.LogImpl("0131092","WRITE_EXTERNAL_STORAGE permission granted",0);
break;

case 21:
this.state = 22;
Common.LogImpl("0131094","WRITE_EXTERNAL_STORAGE permission denied",0);
break;

case 22:
this.state = 23;
break;

case 23:
this.state = 24;
break;

case 24:
this.state = 25;
// CREATE TABLE IF NOT EXISTS keeps an existing settings row, which _getdata then copies into the
// widgets and statics. Its columns match those in _createsettingstable.
_sql1.Initialize(Common.File.getDirInternal(),"settings3.db",Common.True);
_sql1.ExecNonQuery("CREATE TABLE IF NOT EXISTS settings (DEVICE_NAME INTEGER , CUSTOM_HEADER_TITLE TEXT, LOGIN_PAGE_PASSWORD TEXT, PASSWORD_ENABLED INT, BTNSTART TEXT ,LOGIN_PAGE_CUSTOM_GREETING TEXT)");
_getdata();
break;

case 25:
this.state = 30;
// Any saved title checks the toggle, as the title modal's OK button does.
if (mostCurrent._edtcustomheadertitle.getText().length()>0) { 
this.state = 27;
}else {
this.state = 29;
}
break;

case 27:
this.state = 30;
mostCurrent._tbcustomheadertitle.setChecked(Common.True);
break;

case 29:
this.state = 30;
mostCurrent._tbcustomheadertitle.setChecked(Common.False);
break;

case 30:
this.state = 35;
// Any DEVICE_NAME value other than 1 leaves the toggle unchecked.
if (_devicenamebool==1) { 
this.state = 32;
}else {
this.state = 34;
}
break;

case 32:
this.state = 35;
mostCurrent._tbshowdevicename.setChecked(Common.True);
break;

case 34:
this.state = 35;
mostCurrent._tbshowdevicename.setChecked(Common.False);
break;

case 35:
this.state = 36;
// Logs the address once the settings have been restored.
Common.LogImpl("0131114","Ip address: "+mostCurrent._ssocket.GetMyWifiIP(),0);
// The running flag follows the caption _getdata restored, so the next tap does what it says.
_onoff = mostCurrent._btnstart.getText().equals("STOP WIFI DRIVE") ? 1 : 0;
break;

case 36:
this.state = 41;
if ((mostCurrent._ssocket.GetMyWifiIP()).equals("127.0.0.1")) { 
this.state = 38;
}else {
this.state = 40;
}
break;

case 38:
this.state = 41;
mostCurrent._lblip.setText(BA.ObjectToCharSequence("Device is not connected to wifi"));
_logs = _logs+"\n"+Common.DateTime.Time(Common.DateTime.getNow())+": Not connected to a wifi network";
break;

case 40:
this.state = 41;
_logs = _logs+"\n"+Common.DateTime.Time(Common.DateTime.getNow())+": Connected to a wifi network";
mostCurrent._lblip.setText(BA.ObjectToCharSequence(" http://"+mostCurrent._ssocket.GetMyWifiIP()+":"+BA.NumberToString(mostCurrent._serverservice._port)));
mostCurrent._lblip.setText(BA.ObjectToCharSequence(mostCurrent._lblip.getText().toUpperCase()));
break;

case 41:
this.state = 42;
mostCurrent._lbllogowifi.setText(BA.ObjectToCharSequence("WIFI DRIVE"));
// The label text must be set first, since _settwocolortext colors by length. "WIFI DRIVE" has 10
// characters and "WIFI" 4, so characters 0–4 get the first color and 4–10 (the space included) get
// the second.
_settwocolortext(mostCurrent._lbllogowifi,"WIFI",Common.Colors.ARGB(255,231,133,51),"DRIVE",Common.Colors.ARGB(255,204,204,204));
// All panels are treated as closed after creation, and the darkened backgrounds and modal flag
// match that.
_hamburgermenucounter = 0;
_settingspanelcounter = 0;
_passwordpanelcounter = 0;
_limitedmodepanelcounter = 0;
mostCurrent._lbllogs.setSelectionStart(mostCurrent._lbllogs.getText().length());
// A 1000 ms timer whose ticks call _logtimer_tick.
mostCurrent._logtimer.Initialize(processBA,"logTimer",1000);
mostCurrent._logtimer.setEnabled(Common.True);
mostCurrent._pnl.Initialize(mostCurrent.activityBA,"pnlHamMenu");
mostCurrent._paneldarkendbackground.setVisible(Common.False);
mostCurrent._paneldarkendbackground2.setVisible(Common.False);
_modalactive = Common.False;
mostCurrent._tbcustomheadertitle.setColor(Common.Colors.Black);
mostCurrent._tbshowdevicename.setColor(Common.Colors.Black);
mostCurrent._tbenablepassword.setColor(Common.Colors.Black);
break;

case 42:
this.state = 47;
// A PASSWORD_ENABLED value other than 0 or 1 leaves the password field and toggle as the layout
// set them.
if (_passwordenabledint==1) { 
this.state = 44;
}else if(_passwordenabledint==0) { 
this.state = 46;
}
break;

case 44:
this.state = 47;
_passwordenabled = Common.True;
mostCurrent._edtpassword.setEnabled(Common.True);
mostCurrent._tbenablepassword.setChecked(Common.True);
break;

case 46:
this.state = 47;
_passwordenabled = Common.False;
mostCurrent._edtpassword.setEnabled(Common.False);
mostCurrent._tbenablepassword.setChecked(Common.False);
break;

case 47:
this.state = -1;
_m = new AdViewWrapper.MobileAdsWrapper();
// The machine resumes when mobileads_ready arrives, and state 51 then loads the interstitial ad.
// Setting state to -1 first is overwritten with 51 before the return.
Common.WaitFor("mobileads_ready", processBA, this, _m.Initialize(processBA));
this.state = 51;
return;

case 48:
this.state = 7;
_res = (Integer) result[0];
break;

case 49:
this.state = 10;
break;

case 50:
this.state = 14;
_permission = (String) result[0];
_result = (Boolean) result[1];
break;

case 51:
this.state = -1;
// The "iad" prefix routes this ad's events to _iad_receivead, _iad_failedtoreceivead and
// _iad_adclosed.
mostCurrent._iad.Initialize(mostCurrent.activityBA,"iad","ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
mostCurrent._iad.LoadAd(mostCurrent.activityBA);
break;

            }
        }
    }
}
/**
 * These handlers are empty. Their events reach the resumable subs above through Wait For.
 */
public static void  _mobileads_ready() throws Exception{
}
public static void  _msgbox_result(int _result) throws Exception{
}
public static void  _cc_result(boolean _success,String _dir,String _filename) throws Exception{
}
/**
 * Rewrites the settings table as a single row and then reads it back. For example, device name on,
 * title "Home", password "abc", enabled 1 and caption "STOP WIFI DRIVE" store (1, "Home", "abc",
 * 1, "STOP WIFI DRIVE", "").
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
_createsettingstable();
_sql1.ExecNonQuery2("INSERT INTO settings VALUES(?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_devicenamebool,mostCurrent._edtcustomheadertitle.getText(),mostCurrent._edtpassword.getText(),_passwordenabledint,mostCurrent._btnstart.getText(),""}));
_getdata();
return "";
}
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
// switchObjectToInt returns 0 when _permission equals the one listed option. Any other permission
// matches no case, so nothing is logged.
switch (BA.switchObjectToInt(_permission,mostCurrent._rp.PERMISSION_WRITE_EXTERNAL_STORAGE)) {
case 0:
if (_result) { 
anywheresoftware.b4a.keywords.Common.LogImpl("0327683","WRITE_EXTERNAL_STORAGE permission granted",0);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("0327685","WRITE_EXTERNAL_STORAGE permission denied",0);
 };
 break;
}
return "";
}
public static String  _activity_resume() throws Exception{
// Settings are reloaded on resume only while _mes reports the permission as held.
if (mostCurrent._mes._haspermission()==anywheresoftware.b4a.keywords.Common.True) { 
_getdata();
 };
return "";
}
/**
 * A translate animation only moves the drawing, so the real top is set here. Open puts it at
 * panel1's top; closed puts it 52% of the activity height above, for example 1040 px on a 2000 px
 * screen. The button disabled in _lblhambutton_click is enabled again.
 */
public static String  _anim_animationend() throws Exception{
if (_hamburgermenucounter==1) { 
mostCurrent._pnlhammenu.setTop(mostCurrent._panel1.getTop());
 }else if(_hamburgermenucounter==0) { 
mostCurrent._pnlhammenu.setTop(mostCurrent._panel1.getTop()-anywheresoftware.b4a.keywords.Common.PerYToCurrent(52,mostCurrent.activityBA));
 };
mostCurrent._lblhambutton.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _anim_btnpassword_animationend() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("01441793","passwordCounter = "+BA.NumberToString(_passwordpanelcounter),0);
// Open puts the panel at the left edge. Closed puts it fully off the right edge and hides the dim
// background, which the click handler left visible.
if (_passwordpanelcounter==1) { 
mostCurrent._pnlpassword.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent(0,mostCurrent.activityBA));
 }else if(_passwordpanelcounter==0) { 
mostCurrent._pnlpassword.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA));
mostCurrent._paneldarkendbackground.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _anim_btnsettings_animationend() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("01310721","settingsCounter = "+BA.NumberToString(_settingspanelcounter),0);
// Same settling as the password panel. The settings button disabled in _btnsettings_click is
// enabled again here.
if (_settingspanelcounter==1) { 
mostCurrent._pnlsettings.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent(0,mostCurrent.activityBA));
 }else if(_settingspanelcounter==0) { 
mostCurrent._pnlsettings.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA));
mostCurrent._paneldarkendbackground.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._btnsettings.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _anim_pnlsettingsmodalcustomheadertitle_animationend() throws Exception{
// Active puts the modal at 30% of the height; inactive moves it to 100%, below the visible area.
if (_modalactive==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.LogImpl("01966083","ModeActive at animation end "+BA.ObjectToString(_modalactive),0);
mostCurrent._pnlsettingsmodalcustomheadertitle.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent(30,mostCurrent.activityBA));
 }else if(_modalactive==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("01966088","ModeActive at animation end "+BA.ObjectToString(_modalactive),0);
mostCurrent._pnlsettingsmodalcustomheadertitle.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA));
 };
return "";
}
public static String  _btnhome_click() throws Exception{
// Slides the menu up by 50% of the height; _anim_animationend then sets its exact closed top. Of
// the three panels, at most one is closed, checked in the order settings, password, limited mode.
mostCurrent._anim.InitializeTranslate(mostCurrent.activityBA,"anim",0,0,0,-anywheresoftware.b4a.keywords.Common.PerYToCurrent(50,mostCurrent.activityBA));
mostCurrent._anim.setDuration(250);
mostCurrent._anim.Start(mostCurrent._pnlhammenu.getObject());
if (_settingspanelcounter==1) { 
mostCurrent._anim_btnsettings.InitializeTranslate(mostCurrent.activityBA,"Anim_btnSettings",anywheresoftware.b4a.keywords.Common.PerXToCurrent(0,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(0,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(0,mostCurrent.activityBA));
mostCurrent._anim_btnsettings.setDuration(450);
mostCurrent._anim_btnsettings.Start(mostCurrent._pnlsettings.getObject());
_settingspanelcounter = 0;
 }else if(_passwordpanelcounter==1) { 
mostCurrent._anim_btnpassword.InitializeTranslate(mostCurrent.activityBA,"Anim_btnPassword",anywheresoftware.b4a.keywords.Common.PerXToCurrent(0,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(0,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(0,mostCurrent.activityBA));
mostCurrent._anim_btnpassword.setDuration(450);
mostCurrent._anim_btnpassword.Start(mostCurrent._pnlpassword.getObject());
_passwordpanelcounter = 0;
 }else if(_limitedmodepanelcounter==1) { 
mostCurrent._anim_btnlimitedmode.InitializeTranslate(mostCurrent.activityBA,"Anim_btnLimitedMode",anywheresoftware.b4a.keywords.Common.PerXToCurrent(0,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(0,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(0,mostCurrent.activityBA));
mostCurrent._anim_btnlimitedmode.setDuration(450);
mostCurrent._anim_btnlimitedmode.Start(mostCurrent._pnllimitedmode.getObject());
_limitedmodepanelcounter = 0;
 };
_hamburgermenucounter = 0;
return "";
}
public static String  _btnpassword_click() throws Exception{
// The dim background is shown in either case. When the panel is closing,
// _anim_btnpassword_animationend hides it again.
mostCurrent._paneldarkendbackground.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (_passwordpanelcounter==0) { 
// Closed panel: it slides in from one full width to the right by minus 100% of the width. Open
// panel: it slides from 0 to 100% of the width, out to the right.
mostCurrent._anim_btnpassword.InitializeTranslate(mostCurrent.activityBA,"Anim_btnPassword",anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(0,mostCurrent.activityBA),-anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(0,mostCurrent.activityBA));
mostCurrent._anim_btnpassword.setDuration(450);
mostCurrent._anim_btnpassword.Start(mostCurrent._pnlpassword.getObject());
_passwordpanelcounter = 1;
 }else if(_passwordpanelcounter==1) { 
mostCurrent._anim_btnpassword.InitializeTranslate(mostCurrent.activityBA,"Anim_btnPassword",anywheresoftware.b4a.keywords.Common.PerXToCurrent(0,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(0,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(0,mostCurrent.activityBA));
mostCurrent._anim_btnpassword.setDuration(450);
mostCurrent._anim_btnpassword.Start(mostCurrent._pnlpassword.getObject());
_passwordpanelcounter = 0;
 };
// Opening or closing this panel also closes the menu and whichever other panel was open, so at
// most one panel stays open.
mostCurrent._anim.InitializeTranslate(mostCurrent.activityBA,"anim",0,0,0,-anywheresoftware.b4a.keywords.Common.PerYToCurrent(50,mostCurrent.activityBA));
mostCurrent._anim.setDuration(250);
mostCurrent._anim.Start(mostCurrent._pnlhammenu.getObject());
if (_settingspanelcounter==1) { 
mostCurrent._anim_btnsettings.InitializeTranslate(mostCurrent.activityBA,"Anim_btnSettings",anywheresoftware.b4a.keywords.Common.PerXToCurrent(0,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(0,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(0,mostCurrent.activityBA));
mostCurrent._anim_btnsettings.setDuration(450);
mostCurrent._anim_btnsettings.Start(mostCurrent._pnlsettings.getObject());
_settingspanelcounter = 0;
 }else if(_limitedmodepanelcounter==1) { 
mostCurrent._anim_btnlimitedmode.InitializeTranslate(mostCurrent.activityBA,"Anim_btnLimitedMode",anywheresoftware.b4a.keywords.Common.PerXToCurrent(0,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(0,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(0,mostCurrent.activityBA));
mostCurrent._anim_btnlimitedmode.setDuration(450);
mostCurrent._anim_btnlimitedmode.Start(mostCurrent._pnllimitedmode.getObject());
_limitedmodepanelcounter = 0;
 };
_hamburgermenucounter = 0;
return "";
}
public static String  _btnsettings_click() throws Exception{
// The button stays disabled until _anim_btnsettings_animationend, so a second tap cannot start a
// second slide mid-animation.
mostCurrent._btnsettings.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._paneldarkendbackground.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (_settingspanelcounter==0) { 
mostCurrent._anim_btnsettings.InitializeTranslate(mostCurrent.activityBA,"Anim_btnSettings",anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(0,mostCurrent.activityBA),-anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(0,mostCurrent.activityBA));
mostCurrent._anim_btnsettings.setDuration(450);
mostCurrent._anim_btnsettings.Start(mostCurrent._pnlsettings.getObject());
_settingspanelcounter = 1;
 }else if(_settingspanelcounter==1) { 
mostCurrent._anim_btnsettings.InitializeTranslate(mostCurrent.activityBA,"Anim_btnSettings",anywheresoftware.b4a.keywords.Common.PerXToCurrent(0,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(0,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(0,mostCurrent.activityBA));
mostCurrent._anim_btnsettings.setDuration(450);
mostCurrent._anim_btnsettings.Start(mostCurrent._pnlsettings.getObject());
_settingspanelcounter = 0;
 };
mostCurrent._anim.InitializeTranslate(mostCurrent.activityBA,"anim",0,0,0,-anywheresoftware.b4a.keywords.Common.PerYToCurrent(50,mostCurrent.activityBA));
mostCurrent._anim.setDuration(250);
mostCurrent._anim.Start(mostCurrent._pnlhammenu.getObject());
if (_passwordpanelcounter==1) { 
mostCurrent._anim_btnpassword.InitializeTranslate(mostCurrent.activityBA,"Anim_btnPassword",anywheresoftware.b4a.keywords.Common.PerXToCurrent(0,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(0,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(0,mostCurrent.activityBA));
mostCurrent._anim_btnpassword.setDuration(450);
mostCurrent._anim_btnpassword.Start(mostCurrent._pnlpassword.getObject());
_passwordpanelcounter = 0;
 }else if(_limitedmodepanelcounter==1) { 
mostCurrent._anim_btnlimitedmode.InitializeTranslate(mostCurrent.activityBA,"Anim_btnLimitedMode",anywheresoftware.b4a.keywords.Common.PerXToCurrent(0,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(0,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(0,mostCurrent.activityBA));
mostCurrent._anim_btnlimitedmode.setDuration(450);
mostCurrent._anim_btnlimitedmode.Start(mostCurrent._pnllimitedmode.getObject());
_limitedmodepanelcounter = 0;
 };
_hamburgermenucounter = 0;
return "";
}
public static String  _btnstart_click() throws Exception{
// Flips _onoff between 0 and 1. It starts or stops serverservice, sets the caption, appends a log
// entry and switches the log timer to match.
if (_onoff==0) { 
_onoff = _onoff+1;
anywheresoftware.b4a.keywords.Common.StartService(processBA,serverservice.getObject());
mostCurrent._btnstart.setText(BA.ObjectToCharSequence("STOP WIFI DRIVE"));
mostCurrent._btnstart.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_logs = _logs+"\n"+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+": WIFI DRIVE has started";
mostCurrent._lbllogs.setText(BA.ObjectToCharSequence(_logs));
mostCurrent._logtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// An interstitial is shown on both start and stop, but only when one is loaded. _iad_adclosed
// loads the next.
if (mostCurrent._iad.getReady()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._iad.Show(mostCurrent.activityBA);};
 }else if(_onoff==1) { 
_onoff = _onoff-1;
anywheresoftware.b4a.keywords.Common.StopService(processBA,serverservice.getObject());
mostCurrent._btnstart.setText(BA.ObjectToCharSequence("START WIFI DRIVE"));
mostCurrent._btnstart.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_logs = _logs+"\n"+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+": WIFI DRIVE has Stopped";
mostCurrent._lbllogs.setText(BA.ObjectToCharSequence(_logs));
mostCurrent._logtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._iad.getReady()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._iad.Show(mostCurrent.activityBA);};
 };
// Saving here persists the new caption, and Activity_Create derives _onoff from that caption after
// a restart.
_createsettingstable();
_sql1.ExecNonQuery2("INSERT INTO settings VALUES(?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_devicenamebool,mostCurrent._edtcustomheadertitle.getText(),mostCurrent._edtpassword.getText(),_passwordenabledint,mostCurrent._btnstart.getText(),""}));
_getdata();
return "";
}
public static String  _btnstop_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StopService(processBA,serverservice.getObject());
return "";
}
public static void  _cmdenabledlimitedmode_click() throws Exception{
// Starts the chooser state machine. The call returns at its Wait For for cc_result.
ResumableSub_cmdEnabledLimitedMode_Click rsub = new ResumableSub_cmdEnabledLimitedMode_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_cmdEnabledLimitedMode_Click extends BA.ResumableSub {
public ResumableSub_cmdEnabledLimitedMode_Click(com.wd.technik.main parent) {
this.parent = parent;
}
com.wd.technik.main parent;
boolean _success = false;
String _dir = "";
String _filename = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_cc.Initialize("CC");
// Any MIME type may be chosen. The result array holds success, directory and file name, which
// state 5 copies before moving to state 1.
_cc.Show(processBA,"*/*","Choose File");
anywheresoftware.b4a.keywords.Common.WaitFor("cc_result", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_success = (Boolean) result[0];
_dir = (String) result[1];
_filename = (String) result[2];
break;

case 1:
this.state = 4;
// A cancelled or failed choice goes straight to the end state.
if (_success) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// The columns label is cleared first because _showcolums appends to it.
mostCurrent._txtdbcolumns.setText(BA.ObjectToCharSequence(""));
mostCurrent._lburi.setText(BA.ObjectToCharSequence(_filename));
_showinfo(_filename);
_showcolums(_filename);
break;

case 4:
this.state = -1;
break;

            }
        }
    }
}
public static String  _cmdsavesettings_click() throws Exception{
// Converts the toggle into the 0/1 stored in DEVICE_NAME and then rewrites the settings row.
if (mostCurrent._tbshowdevicename.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_devicenamebool = 1;
 }else {
_devicenamebool = 0;
 };
_createsettingstable();
_sql1.ExecNonQuery2("INSERT INTO settings VALUES(?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_devicenamebool,mostCurrent._edtcustomheadertitle.getText(),mostCurrent._edtpassword.getText(),_passwordenabledint,mostCurrent._btnstart.getText(),""}));
_getdata();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Settings saved"),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _cmdsharelink_click() throws Exception{
String _link = "";
anywheresoftware.b4a.objects.IntentWrapper _share = null;
_link = "http://"+mostCurrent._ssocket.GetMyWifiIP()+":"+BA.NumberToString(mostCurrent._serverservice._port);
_share = new anywheresoftware.b4a.objects.IntentWrapper();
_share.Initialize("android.intent.action.SEND","");
_share.SetType("text/plain");
_share.PutExtra("android.intent.extra.TEXT",_link);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_share.getObject());
return "";
}
public static String  _cmdcopy_click() throws Exception{
// Clears the clipboard wrapper and then sets the server address on it, shaped as in
// _cmdsharelink_click.
mostCurrent._cp.clrText(mostCurrent.activityBA);
mostCurrent._cp.setText(mostCurrent.activityBA,"http://"+mostCurrent._ssocket.GetMyWifiIP()+":"+BA.NumberToString(mostCurrent._serverservice._port));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("address copied"),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _cmdcustomheadertitleok_click() throws Exception{
// Slides the modal down by 70% of the height over 500 ms while the dim background fades out, then
// checks the title toggle only when a title was entered.
mostCurrent._anim_pnlsettingsmodalcustomheadertitle.InitializeTranslate(mostCurrent.activityBA,"Anim_PnlSettingsModalCustomHeaderTitle",anywheresoftware.b4a.keywords.Common.PerXToCurrent(0,mostCurrent.activityBA),-anywheresoftware.b4a.keywords.Common.PerYToCurrent(0,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(0,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(70,mostCurrent.activityBA));
mostCurrent._anim_pnlsettingsmodalcustomheadertitle.setDuration(500);
mostCurrent._anim_pnlsettingsmodalcustomheadertitle.Start(mostCurrent._pnlsettingsmodalcustomheadertitle.getObject());
mostCurrent._paneldarkendbackground2.SetVisibleAnimated(500,anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._edtcustomheadertitle.getText().equals("")) { 
mostCurrent._tbcustomheadertitle.setChecked(anywheresoftware.b4a.keywords.Common.False);};
if (mostCurrent._edtcustomheadertitle.getText().equals("") == false) { 
mostCurrent._tbcustomheadertitle.setChecked(anywheresoftware.b4a.keywords.Common.True);};
// _modalactive is still true while setChecked runs. So if setChecked raises CheckedChange,
// _tbcustomheadertitle_checkedchange takes its closing branch instead of reopening the modal.
_modalactive = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _tbenablepassword_checkedchange(boolean _value) throws Exception{
// The state is read from the toggle rather than _value, and both password statics plus the field's
// enabled state follow it.
if (mostCurrent._tbenablepassword.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_passwordenabledint = 1;
_passwordenabled = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("02555909","password enabld",0);
mostCurrent._edtpassword.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else if(mostCurrent._tbenablepassword.getChecked()==anywheresoftware.b4a.keywords.Common.False) { 
_passwordenabledint = 0;
_passwordenabled = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("02555914","password disabled",0);
mostCurrent._edtpassword.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _tbshowdevicename_checkedchange(boolean _value) throws Exception{
// Checking show-device-name unchecks the custom title toggle and changes the hint shown in
// _lblcht.
if (mostCurrent._tbshowdevicename.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._tbcustomheadertitle.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblcht.setText(BA.ObjectToCharSequence("TO SHOW DEVICE NAME YOU MUST CLEAR THE BELOW CUSTOM HEADER"));
 }else {
mostCurrent._lblcht.setText(BA.ObjectToCharSequence("ENTER WHAT YOU WOULD LIKE DISPLAYED ON THE WIFI DRIVE HEADER"));
 };
return "";
}
public static Object  _createforegroundcolorspan(int _color) throws Exception{
anywheresoftware.b4j.object.JavaObject _span = null;
_span = new anywheresoftware.b4j.object.JavaObject();
// Creates an android.text.style.ForegroundColorSpan by reflection for _settwocolortext.
_span.InitializeNewInstance("android.text.style.ForegroundColorSpan",new Object[]{_color});
return _span.getObject();
}
public static String  _createsettingstable() throws Exception{
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"settings3.db",anywheresoftware.b4a.keywords.Common.True);
// Dropping before creating means each save, followed by its insert, leaves exactly one row in
// settings.
_sql1.ExecNonQuery("DROP TABLE IF EXISTS settings");
_sql1.ExecNonQuery("CREATE TABLE IF NOT EXISTS settings (DEVICE_NAME INTEGER , CUSTOM_HEADER_TITLE TEXT, LOGIN_PAGE_PASSWORD TEXT, PASSWORD_ENABLED INT, BTNSTART TEXT, LOGIN_PAGE_CUSTOM_GREETING TEXT)");
return "";
}
public static String  _edittext1_textchanged(String _oldvalue,String _newvalue) throws Exception{
// Each edit is passed straight to serverservice as its _greeting.
mostCurrent._serverservice._greeting = _newvalue;
return "";
}
public static String  _getdata() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c1 = null;
int _i = 0;
int step7;
int limit7;
_c1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The greeting column is read but only logged.
_c1.setObject(_sql1.ExecQuery("SELECT DEVICE_NAME, CUSTOM_HEADER_TITLE, LOGIN_PAGE_PASSWORD, PASSWORD_ENABLED, BTNSTART, LOGIN_PAGE_CUSTOM_GREETING FROM settings"));
step7 = 1;
// With step 1 the loop covers rows 0 to rowCount-1, and each row overwrites the same fields, so
// the last row wins. With no rows the limit is -1, the loop does not run, and everything keeps its
// current value.
limit7 = _c1.getRowCount()-1;
_i = 0;
for (;(step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7) ;_i = ((int)(0 + _i + step7))  ) {
_c1.setPosition(_i);
anywheresoftware.b4a.keywords.Common.LogImpl("02359301","************************",0);
anywheresoftware.b4a.keywords.Common.LogImpl("02359302",BA.NumberToString(_c1.GetInt("DEVICE_NAME")),0);
_devicenamebool = _c1.GetInt("DEVICE_NAME");
anywheresoftware.b4a.keywords.Common.LogImpl("02359304",_c1.GetString("CUSTOM_HEADER_TITLE"),0);
mostCurrent._edtcustomheadertitle.setText(BA.ObjectToCharSequence(_c1.GetString("CUSTOM_HEADER_TITLE")));
_edtcustomheadertitletext = mostCurrent._edtcustomheadertitle.getText();
anywheresoftware.b4a.keywords.Common.LogImpl("02359307","The custom title text from main is: "+_edtcustomheadertitletext,0);
anywheresoftware.b4a.keywords.Common.LogImpl("02359308",_c1.GetString("LOGIN_PAGE_CUSTOM_GREETING"),0);
mostCurrent._edtpassword.setText(BA.ObjectToCharSequence(_c1.GetString("LOGIN_PAGE_PASSWORD")));
_passwordenabledint = (int) (Double.parseDouble(_c1.GetString("PASSWORD_ENABLED")));
_edtpasswordtext = mostCurrent._edtpassword.getText();
mostCurrent._btnstart.setText(BA.ObjectToCharSequence(_c1.GetString("BTNSTART")));
 }
_c1.Close();
return "";
}
/**
 * Returns the named column's text from the first row the resolver query returns. It returns ""
 * when there are no rows or no column has that name.
 */
public static String  _getfileinfobyindex(String _colname,String _uri) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c1 = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _furi = null;
String[] _pa;
anywheresoftware.b4a.objects.ContentResolverWrapper _resolver = null;
String _result = "";
int _i = 0;
int step7;
int limit7;
_furi = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
_resolver = new anywheresoftware.b4a.objects.ContentResolverWrapper();
_resolver.Initialize("");
if (_uri.startsWith("content://media/")) { 
// media URIs are queried by their trailing id
_pa = new String[]{_uri.substring(_uri.lastIndexOf("/")+1)};
_furi.Parse(_uri);
_c1 = _resolver.Query(_furi,(String[])(anywheresoftware.b4a.keywords.Common.Null),"_id = ?",_pa,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null));
_c1.setPosition(0);
if (_c1.getRowCount()==0) { 
 }else {
step7 = 1;
limit7 = _c1.getColumnCount()-1;
_i = 0;
for (;(step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7) ;_i = ((int)(0 + _i + step7))  ) {
if (_c1.GetColumnName(_i)!= null && _c1.GetColumnName(_i).equals(_colname)) { 
_result = _c1.GetString2(_i);
break;
 };
 }
 };
 }else {
_furi.Parse(_uri);
// A URI that is not a media URI is queried with no selection, and the first row is read.
_c1 = _resolver.Query(_furi,(String[])(anywheresoftware.b4a.keywords.Common.Null),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null),(String[])(anywheresoftware.b4a.keywords.Common.Null),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null));
_c1.setPosition(0);
if (_c1.getRowCount()==0) { 
 }else {
step7 = 1;
limit7 = _c1.getColumnCount()-1;
_i = 0;
for (;(step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7) ;_i = ((int)(0 + _i + step7))  ) {
// Column names are compared exactly, and the first match stops the scan.
if (_c1.GetColumnName(_i)!= null && _c1.GetColumnName(_i).equals(_colname)) { 
_result = _c1.GetString2(_i);
break;
 };
 }
 };
 };
_c1.Close();
return _result;
}
public static String  _globals() throws Exception{
// Runs on every activity creation through the "globals" event. The wrappers are fresh before
// LoadLayout fills them, and the toggle state, panel counters and modal flag are reset.
mostCurrent._lblip = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._edittext1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._cmdbrowse = new anywheresoftware.b4a.objects.ButtonWrapper();
_onoff = 0;
mostCurrent._btnstart = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._rp = new anywheresoftware.b4a.objects.RuntimePermissions();
mostCurrent._ph = new anywheresoftware.b4a.phone.Phone();
mostCurrent._mes = new com.wd.technik.manageexternalstorage();
mostCurrent._cmdcopy = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cp = new b4a.util.BClipboard();
mostCurrent._ssocket = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
mostCurrent._lbltwocolor = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbllogowifi = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblhambutton = new anywheresoftware.b4a.objects.LabelWrapper();
_hamburgermenucounter = 0;
_settingspanelcounter = 0;
_passwordpanelcounter = 0;
_limitedmodepanelcounter = 0;
mostCurrent._lbllogs = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._logtimer = new anywheresoftware.b4a.objects.Timer();
mostCurrent._anim = new anywheresoftware.b4a.objects.AnimationWrapper();
mostCurrent._anim_btnsettings = new anywheresoftware.b4a.objects.AnimationWrapper();
mostCurrent._anim_btnpassword = new anywheresoftware.b4a.objects.AnimationWrapper();
mostCurrent._anim_btnlimitedmode = new anywheresoftware.b4a.objects.AnimationWrapper();
mostCurrent._anim_pnlsettingsmodalcustomheadertitle = new anywheresoftware.b4a.objects.AnimationWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlhammenu = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._cmdsharelink = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnlsettings = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnsettings = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnlpassword = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnhome = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnllimitedmode = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._paneldarkendbackground = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblastmodified = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbmimetype = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbsize = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lburi = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtdbcolumns = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlsettingsmodalcustomheadertitle = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._tbcustomheadertitle = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
_modalactive = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._edtcustomheadertitle = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._cmdsavesettings = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._togglebutton1 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
mostCurrent._tbshowdevicename = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
mostCurrent._cmdcustomheadertitleok = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._tbenablepassword = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
mostCurrent._edtpassword = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._cmdsavepassword = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel3 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbllogslabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbladdresslabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._paneldarkendbackground2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblcht = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._iad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
return "";
}
public static String  _iad_adclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("02752513","mwadi AdClosed",0);
// Loads the next interstitial right after one closes, so the next start or stop can show it.
mostCurrent._iad.LoadAd(mostCurrent.activityBA);
return "";
}
public static String  _iad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("02686977","Failed: "+_errorcode,0);
// A failed load is retried at once, with the error code logged.
mostCurrent._iad.LoadAd(mostCurrent.activityBA);
return "";
}
public static String  _iad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("02621441","IAd received. Now wait for the right moment to show the ad.",0);
return "";
}
public static boolean  _isrelevantintent(anywheresoftware.b4a.objects.IntentWrapper _intent1) throws Exception{
// only a new, initialized SEND intent is relevant
if (_intent1.IsInitialized() && !_intent1.equals(_oldintent) && _intent1.getAction().equals("android.intent.action.SEND")) { 
// Remembering the intent in _oldintent makes a second call with the same intent return false.
_oldintent = _intent1;
return true;
}
return false;
}
public static String  _lblhambutton_click() throws Exception{
// Disabled until _anim_animationend, so taps cannot stack animations. The menu moves 52% of the
// height in each direction, and the final top is set at animation end.
mostCurrent._lblhambutton.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("0917507",BA.NumberToString(_hamburgermenucounter),0);
if (_hamburgermenucounter==0) { 
mostCurrent._anim.InitializeTranslate(mostCurrent.activityBA,"anim",0,0,0,anywheresoftware.b4a.keywords.Common.PerYToCurrent(52,mostCurrent.activityBA));
mostCurrent._anim.setDuration(250);
mostCurrent._anim.Start(mostCurrent._pnlhammenu.getObject());
_hamburgermenucounter = 1;
 }else if(_hamburgermenucounter==1) { 
mostCurrent._anim.InitializeTranslate(mostCurrent.activityBA,"anim",0,0,0,-anywheresoftware.b4a.keywords.Common.PerYToCurrent(52,mostCurrent.activityBA));
mostCurrent._anim.setDuration(250);
mostCurrent._anim.Start(mostCurrent._pnlhammenu.getObject());
_hamburgermenucounter = 0;
 };
return "";
}
public static String  _lblip_click() throws Exception{
// Tapping the address label copies the same address as _cmdcopy_click.
mostCurrent._cp.clrText(mostCurrent.activityBA);
mostCurrent._cp.setText(mostCurrent.activityBA,"http://"+mostCurrent._ssocket.GetMyWifiIP()+":"+BA.NumberToString(mostCurrent._serverservice._port));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("address copied"),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _lbllogs_textchanged(String _old,String _new) throws Exception{
// Keeps the caret at the end after each update from logTimer.
mostCurrent._lbllogs.setSelectionStart(mostCurrent._lbllogs.getText().length());
return "";
}
public static String  _logtimer_tick() throws Exception{
// The "%2F" to "/" replacement is written back into _logs, so it runs once per occurrence rather
// than on every tick.
if (_logs.contains("%2F")) { 
_logs = _logs.replace("%2F","/");};
// A trailing CRLF is added to the displayed text only, not to _logs.
mostCurrent._lbllogs.setText(BA.ObjectToCharSequence(_logs+anywheresoftware.b4a.keywords.Common.CRLF));
return "";
}
public static String  _mes_storageavailable() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("0262145","MANAGE_EXTERNAL_STORAGE permission granted",0);
return "";
}
public static String  _paneldarkendbackground2_touch(int _action,float _x,float _y) throws Exception{
// Tapping the dim background closes the modal exactly as the OK button does.
mostCurrent._anim_pnlsettingsmodalcustomheadertitle.InitializeTranslate(mostCurrent.activityBA,"Anim_PnlSettingsModalCustomHeaderTitle",anywheresoftware.b4a.keywords.Common.PerXToCurrent(0,mostCurrent.activityBA),-anywheresoftware.b4a.keywords.Common.PerYToCurrent(0,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(0,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(70,mostCurrent.activityBA));
mostCurrent._anim_pnlsettingsmodalcustomheadertitle.setDuration(500);
mostCurrent._anim_pnlsettingsmodalcustomheadertitle.Start(mostCurrent._pnlsettingsmodalcustomheadertitle.getObject());
mostCurrent._paneldarkendbackground2.SetVisibleAnimated(500,anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._edtcustomheadertitle.getText().equals("")) { 
mostCurrent._tbcustomheadertitle.setChecked(anywheresoftware.b4a.keywords.Common.False);};
if (mostCurrent._edtcustomheadertitle.getText().equals("") == false) { 
mostCurrent._tbcustomheadertitle.setChecked(anywheresoftware.b4a.keywords.Common.True);};
_modalactive = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static void initializeProcessGlobals() {
    
    // Process globals of main run before those of serverservice. A checked exception from either
    // is rethrown as a RuntimeException.
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
serverservice._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
public static String  _process_globals() throws Exception{
// Runs once per process, so these values survive activity recreation, unlike those set in
// _globals.
_logs = "";
_limitedmodeenabledbool = "";
_cc = new anywheresoftware.b4a.phone.Phone.ContentChooser();
_oldintent = new anywheresoftware.b4a.objects.IntentWrapper();
_sql1 = new anywheresoftware.b4a.sql.SQL();
_devicenamebool = 0;
_edtcustomheadertitletext = "";
_edtpasswordtext = "";
_passwordenabledint = 0;
_passwordenabled = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _settwocolortext(anywheresoftware.b4a.objects.LabelWrapper _l,String _text1,int _color1,String _text2,int _color2) throws Exception{
anywheresoftware.b4j.object.JavaObject _spannable = null;
_spannable = new anywheresoftware.b4j.object.JavaObject();
// Spans are placed by length: the first runs from 0 to _text1.length() and the second from there
// to the end of the label text. The label text must therefore be at least as long as _text1.
_spannable.InitializeNewInstance("android.text.SpannableString",new Object[]{_l.getText()});
_spannable.RunMethod("setSpan",new Object[]{_createforegroundcolorspan(_color1),0,_text1.length(),android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE});
_spannable.RunMethod("setSpan",new Object[]{_createforegroundcolorspan(_color2),_text1.length(),_l.getText().length(),android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE});
_l.setText(BA.ObjectToCharSequence(_spannable.getObject()));
return "";
}
public static String  _showcolums(String _uri) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c1 = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _furi = null;
anywheresoftware.b4a.objects.ContentResolverWrapper _resolver = null;
int _i = 0;
int step8;
int limit8;
_furi = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
_resolver = new anywheresoftware.b4a.objects.ContentResolverWrapper();
_resolver.Initialize("");
_furi.Parse(_uri);
// Queries the chosen URI with no selection, to list the columns its provider returns.
_c1 = _resolver.Query(_furi,(String[])(anywheresoftware.b4a.keywords.Common.Null),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null),(String[])(anywheresoftware.b4a.keywords.Common.Null),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null));
_c1.setPosition(0);
step8 = 1;
limit8 = _c1.getColumnCount()-1;
_i = 0;
// Appends one line per named column, such as "Index: 0 Col: _id", to whatever the label already
// holds.
for (;(step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8) ;_i = ((int)(0 + _i + step8))  ) {
if (_c1.GetColumnName(_i)!= null) { 
mostCurrent._txtdbcolumns.setText(BA.ObjectToCharSequence(mostCurrent._txtdbcolumns.getText()+anywheresoftware.b4a.keywords.Common.CRLF+"Index: "+BA.NumberToString(_i)+" Col: "+_c1.GetColumnName(_i)));
 };
 }
_c1.Close();
return "";
}
public static String  _showinfo(String _uri) throws Exception{
// Each field has its own try/catch, so a failure records the exception and shows "error" only in
// that label.
try {
mostCurrent._lbname.setText(BA.ObjectToCharSequence(_getfileinfobyindex("_display_name",_uri)));
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
mostCurrent._lbname.setText(BA.ObjectToCharSequence("error"));
 };
try {
mostCurrent._lbmimetype.setText(BA.ObjectToCharSequence(_getfileinfobyindex("mime_type",_uri)));
 } 
       catch (Exception e12) {
			processBA.setLastException(e12);
mostCurrent._lbmimetype.setText(BA.ObjectToCharSequence("error"));
 };
try {
mostCurrent._lbsize.setText(BA.ObjectToCharSequence(_getfileinfobyindex("_size",_uri)));
 } 
       catch (Exception e17) {
			processBA.setLastException(e17);
mostCurrent._lbsize.setText(BA.ObjectToCharSequence("error"));
 };
try {
// The value is parsed as a millisecond count. If that fails, datetaken is tried before "error" is
// shown.
mostCurrent._lblastmodified.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date((long)(Double.parseDouble(_getfileinfobyindex("last_modified",_uri))))));
 } 
       catch (Exception e22) {
			processBA.setLastException(e22);
// fall back to the date the media was taken
try {
mostCurrent._lblastmodified.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date((long)(Double.parseDouble(_getfileinfobyindex("datetaken",_uri))))));
 } 
       catch (Exception e24) {
			processBA.setLastException(e24);
mostCurrent._lblastmodified.setText(BA.ObjectToCharSequence("error"));
 };
 };
return "";
}
public static String  _tbcustomheadertitle_checkedchange(boolean _value) throws Exception{
// The branch follows _modalactive, not the checked value, so every change toggles the modal open
// or closed.
if (_modalactive==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._paneldarkendbackground2.BringToFront();
mostCurrent._paneldarkendbackground2.SetVisibleAnimated(500,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlsettingsmodalcustomheadertitle.BringToFront();
_modalactive = anywheresoftware.b4a.keywords.Common.True;
// Opening brings the dim background and the modal to the front. It slides up over 500 ms, and
// _anim_pnlsettingsmodalcustomheadertitle_animationend then sets the final top to 30% of the
// height.
mostCurrent._anim_pnlsettingsmodalcustomheadertitle.InitializeTranslate(mostCurrent.activityBA,"Anim_PnlSettingsModalCustomHeaderTitle",anywheresoftware.b4a.keywords.Common.PerXToCurrent(0,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(0,mostCurrent.activityBA),-anywheresoftware.b4a.keywords.Common.PerYToCurrent(70,mostCurrent.activityBA));
mostCurrent._anim_pnlsettingsmodalcustomheadertitle.setDuration(500);
mostCurrent._anim_pnlsettingsmodalcustomheadertitle.Start(mostCurrent._pnlsettingsmodalcustomheadertitle.getObject());
}
else if(_modalactive==anywheresoftware.b4a.keywords.Common.True) { 
_modalactive = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._anim_pnlsettingsmodalcustomheadertitle.InitializeTranslate(mostCurrent.activityBA,"Anim_PnlSettingsModalCustomHeaderTitle",anywheresoftware.b4a.keywords.Common.PerXToCurrent(0,mostCurrent.activityBA),-anywheresoftware.b4a.keywords.Common.PerYToCurrent(0,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(0,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(70,mostCurrent.activityBA));
mostCurrent._anim_pnlsettingsmodalcustomheadertitle.setDuration(500);
mostCurrent._anim_pnlsettingsmodalcustomheadertitle.Start(mostCurrent._pnlsettingsmodalcustomheadertitle.getObject());
 };
// A checked title toggle unchecks show-device-name, the mirror of _tbshowdevicename_checkedchange.
if (mostCurrent._tbcustomheadertitle.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._tbshowdevicename.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static boolean  _pnlsettings_touch(int _action,float _x,float _y) throws Exception{
// consume touches so they don't reach views underneath
return anywheresoftware.b4a.keywords.Common.True;
}
public static boolean  _pnlsettingsmodalcustomheadertitle_touch(int _action,float _x,float _y) throws Exception{
// Returning true consumes touches on the modal, as _pnlsettings_touch does for the settings panel.
return anywheresoftware.b4a.keywords.Common.True;
}

/**
 * Holds only a weak reference, so a pending post does not keep a finished activity alive.
 */
private static class ResumeMessage implements Runnable {
	private final WeakReference<Activity> activity;
	public ResumeMessage(Activity activity) {
		this.activity = new WeakReference<Activity>(activity);
	}
	public void run() {
		main current = mostCurrent;
		// The message is dropped when a different instance became current after it was posted.
		if (current == null || current != activity.get())
			return;
		processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
		// Checked again after unpausing, so activity_resume is raised only for the instance that
		// is still current.
		if (current != mostCurrent)
			return;
		processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
	}
}
}
