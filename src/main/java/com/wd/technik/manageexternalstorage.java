package com.wd.technik;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

/**
 * All-files access (MANAGE_EXTERNAL_STORAGE), which exists from SDK 30 on. _getpermission opens the
 * system's access screen for this package; coming back with access raises event_StorageAvailable.
 */
public class manageexternalstorage {
public BA ba;
public Object _mcallback = null;
public String _meventname = "";
public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
ba = _ba;
_mcallback = _callback;
_meventname = _eventname;
return "";
}
public boolean  _haspermission() throws Exception{
// Below SDK 30 the answer is false, since isExternalStorageManager exists only from R on.
if (Build.VERSION.SDK_INT<Build.VERSION_CODES.R) { 
return false;};
return Environment.isExternalStorageManager();
}
public String  _getpermission() throws Exception{
IntentWrapper _in = null;
_in = new IntentWrapper();
// The "package:" data opens the settings screen for this app alone.
_in.Initialize("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION","package:"+BA.applicationContext.getPackageName());
ba.startActivityForResult(new BA.IOnActivityResult() {
public void ResultArrived(int _resultcode,Intent _data) {
try {
// The callback module's subs are those of this BA, so its Wait For takes the event at once.
if (_haspermission()) { 
// The result code is ignored; only whether access is now held decides whether the event is raised.
ba.raiseEvent(_mcallback,_meventname+"_StorageAvailable");};
} catch (Exception e) {
// ResultArrived cannot throw checked exceptions, so they are wrapped.
throw new RuntimeException(e);
}
}
},_in.getObject());
return "";
}
}
