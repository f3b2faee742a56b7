/*
 * Runs a small HTTP server inside an Android foreground service so a browser can browse, download
 * and upload files under external storage, and load page assets. Creation raises service_create,
 * which starts the server on _port and posts the foreground notification; destruction raises
 * service_destroy, which stops both. The server's events use the "Server" prefix, so each request
 * arrives in _server_handlerequest, which logs it, checks the password cookie and dispatches by
 * URI prefix to the list, videos, download and upload handlers. Those handlers share the static
 * _templates cache, the _su encoder, the greeting and the settings read from main.
 */
package com.wd.technik;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.HttpServer;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Servlet;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

import java.lang.reflect.Method;

/**
 * Android service with one live instance in mostCurrent and one process-wide BA in processBA,
 * which survives re-creation of the service.
 */
public class serverservice extends Service {
    /**
     * Receiver that turns any broadcast into a start of this service, passing the received intent
     * along as the "b4a_internal_intent" extra.
     */
    public static class serverservice_BR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (serverservice) OnReceive **");
            Intent in = new Intent(context, serverservice.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
        }

    }
    /**
     * Set in onCreate and cleared in onDestroy; _service_create and _service_destroy read its
     * _service, so they need a live instance.
     */
    static serverservice mostCurrent;
	public static BA processBA;
	private ServiceHelper _service;
	public Common __c = null;
	public static HttpServer _server;
public static Map _templates;
public static StringUtils _su;
public static int _port;
public static String _greeting = "";
public static List _paths;
public main _main = null;

public static Class<?> getObject() {
    return serverservice.class;
}

@Override
public void onCreate() {
    super.onCreate();
    mostCurrent = this;
    // Only the first creation in a process builds the BA, runs main's initializeProcessGlobals and
    // loads the event table; later creations reuse all of it.
    if (processBA == null) {
        processBA = new BA(this, null, null, "com.wd.technik", "com.wd.technik.serverservice");
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "SHELL", false);
        }
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            // A failed global initialisation is rethrown unchecked, so the service does not come
            // up half-initialised.
            throw new RuntimeException(e);
        }
        // Fills processBA.htSubs, which handleStart searches for a "service_start" sub.
        processBA.loadHtSubs(this.getClass());
        ServiceHelper.init();
    }
    _service = new ServiceHelper(this);
    processBA.service = this;
    if (BA.isShellModeRuntimeCheck(processBA)) {
        processBA.raiseEvent2(null, true, "CREATE", true, "com.wd.technik.serverservice", processBA, _service, Common.Density);
    }
    // service_create is raised here only when the starter allows it; otherwise the deferred
    // runnable in onStartCommand raises it later.
    if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (serverservice) Create ***");
        processBA.raiseEvent(null, "service_create");
    }
    processBA.runHook("oncreate", this, null);
}

@Override
public void onStart(Intent intent, int startId) {
    // The legacy start callback forwards to onStartCommand with zero flags and start id.
    onStartCommand(intent, 0, 0);
}

@Override
public int onStartCommand(final Intent intent, int flags, int startId) {
    // When the starter is ready, the start is handled at once through the runnable; a false return
    // means it was not handled yet.
    if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
        @Override
        public void run() {
            handleStart(intent);
        }
    })) {
        // The starter service is not ready yet; create and start once it is.
        ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
            @Override
            public void run() {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Service (serverservice) Create **");
                processBA.raiseEvent(null, "service_create");
                handleStart(intent);
                ServiceHelper.StarterHelper.removeWaitForLayout();
            }
        });
    }
    processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
    // START_NOT_STICKY: if the system kills the process, the service is not restarted until
    // something starts it again.
    return START_NOT_STICKY;
}

@Override
public void onTaskRemoved(Intent intent) {
    super.onTaskRemoved(intent);
}

/**
 * Passes the start intent only when the service_start sub declares a parameter; _service_start
 * takes an IntentWrapper, so the wrapped intent is built here.
 */
private void handleStart(Intent intent) {
    BA.LogInfo("** Service (serverservice) Start **");
    Method startEvent = processBA.htSubs.get("service_start");
    if (startEvent != null) {
        if (startEvent.getParameterTypes().length > 0) {
            IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
            processBA.raiseEvent(null, "service_start", iw);
        } else {
            processBA.raiseEvent(null, "service_start");
        }
    }
}

@Override
public void onDestroy() {
    // service_destroy is raised before mostCurrent is cleared, because _service_destroy calls
    // StopForeground through mostCurrent._service.
    super.onDestroy();
    BA.LogInfo("** Service (serverservice) Destroy **");
    processBA.raiseEvent(null, "service_destroy");
    processBA.service = null;
    mostCurrent = null;
    processBA.setActivityPaused(true);
    processBA.runHook("ondestroy", this, null);
}

/**
 * Reverses _encodepath; for example "My%20Files" comes back as "My Files".
 */
public static String  _decodepath(String _path) throws Exception{
return _su.DecodeUrl(_path,"UTF8");
}
/**
 * Links, form actions and redirects carry folder paths in this encoded form, and the handlers
 * decode them again with _decodepath.
 */
public static String  _encodepath(String _path) throws Exception{
return _su.EncodeUrl(_path,"UTF8");
}
/**
 * Markup characters in a name or path are written as entities, so the page shows them as text.
 */
public static String  _escapehtml(String _text) throws Exception{
return android.text.TextUtils.htmlEncode(_text);
}
/**
 * A path from a request, relative to "/". It is returned as it is when it stands inside the
 * external storage root, and is the root itself otherwise, so no request reaches other folders.
 */
public static String  _keepinstorage(String _path) throws Exception{
// Canonical form of the storage root, with symbolic links resolved, so the comparison below works
// on real locations.
java.nio.file.Path _root = new java.io.File(File.getDirRootExternal()).getCanonicalFile().toPath();
// The request path is resolved against "/" and canonicalised, so ".." steps are applied before the
// check; Path.startsWith compares whole name parts. With root /storage/emulated/0,
// "storage/emulated/0/.." resolves to /storage and fails, while "storage/emulated/0/DCIM" passes.
if (new java.io.File("/",_path).getCanonicalFile().toPath().startsWith(_root)) { 
return _path;
 };
// The fallback drops the leading slash so it has the same relative form the handlers use for an
// empty path.
return File.getDirRootExternal().substring(1);
}
/**
 * The first request for a template reads it from assets and stores it in _templates; later calls
 * return the stored text. _templates must have been initialised in _service_create first.
 */
public static String  _gettemplate(String _template) throws Exception{
String _t = "";
if (_templates.ContainsKey(_template)) { 
return BA.ObjectToString(_templates.Get(_template));
 };
_t = File.ReadString(File.getDirAssets(),_template);
_templates.Put(_template,_t);
return _t;
}
public static String  _handlelist(Servlet.ServletRequestWrapper _req,Servlet.ServletResponseWrapper _resp) throws Exception{
String _folder = "";
Phone _p = null;
StringBuilderWrapper _builder = null;
List _folders = null;
List _files = null;
List _osfiles = null;
String _list = "";
StringBuilderWrapper _other = null;
_p = new Phone();
// The path follows the six characters of "/list/"; "/list/" alone gives an empty folder, which
// becomes the storage root.
_folder = _decodepath(_req.getRequestURI().substring(6));
if ((_folder).equals("")) { 
_folder = File.getDirRootExternal().substring(1);};
// Every folder listed or linked below is derived from this restricted value.
_folder = _keepinstorage(_folder);
_builder = new StringBuilderWrapper();
_builder.Initialize();
_builder.Append("<ul class=\"list\"><b>").Append(_escapehtml(_folder)).Append(":</b><br/>");
_files = new List();
_folders = new List();
_files.Initialize();
_folders.Initialize();
_osfiles = File.ListFiles(_folder);
// ListFiles returns an uninitialised list for a folder that cannot be read, so the client gets a
// plain message and no page.
if (!_osfiles.IsInitialized()) { 
_resp.SendString("Cannot access folder.");
return "";
 };
{
final BA.IterableList group28 = _osfiles;
final int groupLen28 = group28.getSize()
;int index28 = 0;
;
for (; index28 < groupLen28;index28++){
String _entry = BA.ObjectToString(group28.Get(index28));
// Each entry is sorted into folders or files, so folders can be drawn first.
if (File.IsDirectory(_folder,_entry)) { 
_folders.Add(_entry);
 }else {
_files.Add(_entry);
 };
 }
};
// ".." gives every page a parent link; at the root, "root/.." is pulled back to the root by
// _keepinstorage when it is opened.
_folders.Add("..");
// Both lists are sorted ascending, ignoring case, so "b" sorts before "C".
_folders.SortCaseInsensitive(true);
_files.SortCaseInsensitive(true);
{
final BA.IterableList group44 = _folders;
final int groupLen44 = group44.getSize()
;int index44 = 0;
;
for (; index44 < groupLen44;index44++){
String _entry = BA.ObjectToString(group44.Get(index44));
_builder.Append("<li style=\"background: white; margin: 5px 0; padding: 10px; border: 1px solid #ddd; border-radius: 5px; box-shadow: 0 2px 4px rgba(0, 0, 0, 0.1);\">");
_builder.Append("<i class=\"fa fa-folder-open\" style=\"font-size:24px\"></i>");
// Folder links lead back to /list/ with the combined path encoded; the trailing "/" is kept in the
// decoded folder name.
_builder.Append("<a href='/list/").Append(_encodepath(File.Combine(_folder,_entry))).Append("/'>").Append(_escapehtml(_entry)).Append("</a>");
_builder.Append("</li>");
 }
};
{
final BA.IterableList group51 = _files;
final int groupLen51 = group51.getSize()
;int index51 = 0;
;
for (; index51 < groupLen51;index51++){
String _entry = BA.ObjectToString(group51.Get(index51));
_builder.Append("<li style=\"background: white; margin: 5px 0; padding: 10px; border: 1px solid #ddd; border-radius: 5px; box-shadow: 0 2px 4px rgba(0, 0, 0, 0.1);\">");
// The icon and preview style come from the first matching substring test, in this order, anywhere
// in the name. "report.docx" hits the ".doc" test, "clip.mp4.txt" is treated as video, and
// "data.json" contains ".js" and falls to the code branch.
if (_entry.contains(".png") || _entry.contains(".jpg") || _entry.contains(".JPG") || _entry.contains(".gif") || _entry.contains(".jpeg") || _entry.contains(".JPEG")) { 
_builder.Append("<i class=\"far fa-file-image\" style=\"font-size:24px; \"></i>");
// The download attribute has no quotes, so whitespace is turned into "_" to keep a name like "my
// photo.png" in one attribute value.
_builder.Append("<a download=").Append(Regex.Replace("\\s",_escapehtml(_entry),"_")).Append(" href='/download/").Append(_encodepath(File.Combine(_folder,_entry))).Append("'data-fancybox=\"preview\" data-options='{ \"type\" : \"image\", \"iframe\" : { \"preload\" : false, \"css\" : { \"autoScale\" : \"true\" } } }'>").Append(_escapehtml(_entry)).Append("</a>");
 }else if (_entry.contains(".mp4") || _entry.contains(".MP4") || _entry.contains(".webp") || _entry.contains(".3gp") || _entry.contains(".avi")) { 
_builder.Append("<i class=\"far fa-file-video\" style=\"font-size:24px\"></i>");
_builder.Append("<a download=").Append(Regex.Replace("\\s",_escapehtml(_entry),"_")).Append(" href='/download/").Append(_encodepath(File.Combine(_folder,_entry))).Append("'data-fancybox=\"preview\" data-options='{ \"type\" : \"iframe\", \"iframe\" : { \"preload\" : false, \"css\" : { \"autoScale\" : \"true\", background : #fff; } } }'>").Append(_escapehtml(_entry)).Append("</a>");
 }else if (_entry.contains(".aac")) { 
_builder.Append("<i class=\"far fa-file-audio\" style=\"font-size:24px\"></i>");
_builder.Append("<a download=").Append(Regex.Replace("\\s",_escapehtml(_entry),"_")).Append(" href='/download/").Append(_encodepath(File.Combine(_folder,_entry))).Append("'data-fancybox=\"preview\" data-options='{ \"type\" : \"iframe\", \"iframe\" : { \"preload\" : false, \"css\" : { \"autoScale\" : \"true\", background : #fff; } } }'>").Append(_escapehtml(_entry)).Append("</a>");
 }else if (_entry.contains(".mp3")) { 
_builder.Append("<i class=\"far fa-file-audio\" style=\"font-size:24px\"></i>");
_builder.Append("<a download=").Append(Regex.Replace("\\s",_escapehtml(_entry),"_")).Append(" href='/download/").Append(_encodepath(File.Combine(_folder,_entry))).Append("'data-fancybox=\"preview\" data-options='{ \"type\" : \"iframe\", \"iframe\" : { \"preload\" : false, \"css\" : { \"autoScale\" : \"true\" } } }'>").Append(_escapehtml(_entry)).Append("</a>");
 }else if (_entry.contains(".txt") || _entry.contains(".tab")) { 
_builder.Append("<i class=\"far fa-file-alt\" style=\"font-size:24px\"></i>");
_builder.Append("<a download=").Append(Regex.Replace("\\s",_escapehtml(_entry),"_")).Append(" href='/download/").Append(_encodepath(File.Combine(_folder,_entry))).Append("'data-fancybox=\"preview\" data-options='{ \"type\" : \"iframe\", \"iframe\" : { \"preload\" : false, \"css\" : { \"autoScale\" : \"true\" } } }'>").Append(_escapehtml(_entry)).Append("</a>");
 }else if (_entry.contains(".csv")) { 
_builder.Append("<i class=\"fas fa-file-csv\" style=\"font-size:24px\"></i>");
_builder.Append("<a download=").Append(Regex.Replace("\\s",_escapehtml(_entry),"_")).Append(" href='/download/").Append(_encodepath(File.Combine(_folder,_entry))).Append("'data-fancybox=\"preview\" data-options='{ \"type\" : \"iframe\", \"iframe\" : { \"preload\" : false, \"css\" : { \"autoScale\" : \"true\" } } }'>").Append(_escapehtml(_entry)).Append("</a>");
 }else if (_entry.contains(".pdf") || _entry.contains(".PDF")) { 
_builder.Append("<i class=\"far fa-file-pdf\" style=\"font-size:24px\"></i>");
_builder.Append("<a download=").Append(Regex.Replace("\\s",_escapehtml(_entry),"_")).Append(" href='/download/").Append(_encodepath(File.Combine(_folder,_entry))).Append("'data-fancybox=\"preview\" data-options='{ \"type\" : \"iframe\", \"iframe\" : { \"preload\" : false, \"css\" : { \"autoScale\" : \"true\" } } }'>").Append(_escapehtml(_entry)).Append("</a>");
 }else if (_entry.contains(".doc") || _entry.contains(".docx")) { 
_builder.Append("<i class=\"far fa-file-word\" style=\"font-size:24px\"></i>");
_builder.Append("<a download=").Append(Regex.Replace("\\s",_escapehtml(_entry),"_")).Append(" href='/download/").Append(_encodepath(File.Combine(_folder,_entry))).Append("'>").Append(_escapehtml(_entry)).Append("</a>");
 }else if (_entry.contains(".ppt") || _entry.contains(".pptx")) { 
_builder.Append("<i class=\"far fa-file-powerpoint\" style=\"font-size:24px\"></i>");
_builder.Append("<a download=").Append(Regex.Replace("\\s",_escapehtml(_entry),"_")).Append(" download=").Append(Regex.Replace("\\s",_escapehtml(_entry),"_")).Append(" href='/download/").Append(_encodepath(File.Combine(_folder,_entry))).Append("'>").Append(_escapehtml(_entry)).Append("</a>");
 }else if (_entry.contains(".zip") || _entry.contains(".rar") || _entry.contains(".ZIP") || _entry.contains(".RAR")) { 
_builder.Append("<i class=\"far fa-file-archive\" style=\"font-size:24px\"></i>");
_builder.Append("<a download=").Append(Regex.Replace("\\s",_escapehtml(_entry),"_")).Append(" download=").Append(Regex.Replace("\\s",_escapehtml(_entry),"_")).Append(" href='/download/").Append(_encodepath(File.Combine(_folder,_entry))).Append("'>").Append(_escapehtml(_entry)).Append("</a>");
 }else if (_entry.contains(".html") || _entry.contains(".xml") || _entry.contains(".py") || _entry.contains(".js") || _entry.contains(".css") || _entry.contains(".aspx") || _entry.contains(".php") || _entry.contains(".vb") || _entry.contains(".cs") || _entry.contains(".b4a") || _entry.contains(".db")) { 
_builder.Append("<i class=\"far fa-File-code\" style=\"font-size:24px\"></i>");
_builder.Append("<a download=").Append(Regex.Replace("\\s",_escapehtml(_entry),"_")).Append(" download=").Append(Regex.Replace("\\s",_escapehtml(_entry),"_")).Append(" href='/download/").Append(_encodepath(File.Combine(_folder,_entry))).Append("'data-fancybox=\"preview\" data-options='{ \"type\" : \"iframe\", \"iframe\" : { \"preload\" : false, \"css\" : { \"autoScale\" : \"true\" } } }'>").Append(_escapehtml(_entry)).Append("</a>");
 }else {
_builder.Append("<i class=\"far fa-file\" style=\"font-size:24px\"></i>");
_builder.Append("<a download=").Append(Regex.Replace("\\s",_escapehtml(_entry),"_")).Append(" download=").Append(Regex.Replace("\\s",_escapehtml(_entry),"_")).Append(" href='/download/").Append(_encodepath(File.Combine(_folder,_entry))).Append("'>").Append(_escapehtml(_entry)).Append("</a>");
 };
_builder.Append("</li>");
 }
};
_builder.Append("</ul>");
// The listing page is built by plain text replacement of placeholders in the cached template.
_list = _gettemplate("list_template.html");
// The page title is either the manufacturer or a custom text set in the main activity.
if (main._devicenamebool==1) { 
_list = _list.replace("$MANUFACT$",_p.getManufacturer());
 }else if (main._devicenamebool==0) { 
Common.LogImpl("03735674","The custom title text from service is: "+main._edtcustomheadertitletext,0);
if (main._edtcustomheadertitletext.length()>0) { 
_list = _list.replace("$MANUFACT$",main._edtcustomheadertitletext);
Common.LogImpl("03735677","This nested if statement works: "+main._edtcustomheadertitletext,0);
 }else if (main._edtcustomheadertitletext.length()<1) { 
_list = _list.replace("$MANUFACT$","");
Common.LogImpl("03735680","The custom title text from service is: "+main._edtcustomheadertitletext,0);
 };
 };
// The upload form posts to /upload/ plus the encoded current folder, so _handleupload stores files
// in the folder being viewed.
_list = _list.replace("$UPLOADACTION$","/upload/"+_encodepath(_folder));
// The folder and file markup built above goes into $LIST$.
_list = _list.replace("$LIST$",BA.ObjectToString(_builder));
_other = new StringBuilderWrapper();
_other.Initialize();
_other.Append("Model: ").Append(_p.getModel()).Append("<br/>");
_other.Append("SDK: ").Append(BA.NumberToString(_p.getSdkVersion())).Append("<br/>");
_other.Append("Product: ").Append(_p.getProduct()).Append("<br/>");
_other.Append("Manufacturer: ").Append(_p.getManufacturer()).Append("<br/>");
// $GREETING$ is inserted as it is here, unlike the main page, which wraps it in single quotes;
// $pe$ gets the password flag as text.
_list = _list.replace("$OTHERINFORMATION$",BA.ObjectToString(_other)).replace("$GREETING$",_greeting).replace("$pe$",BA.ObjectToString(main._passwordenabled));
_resp.SetContentType("text/html");
_resp.SendString(_list);
return "";
}
/**
 * Builds the start page from its template with the current time, device facts, the quoted greeting
 * and the password flag.
 */
public static String  _handlemainpage(Servlet.ServletResponseWrapper _resp) throws Exception{
String _s = "";
Phone _p = null;
StringBuilderWrapper _other = null;
_s = _gettemplate("main_template.html");
_s = _s.replace("$TIME$",DateTime.Time(DateTime.getNow()));
_p = new Phone();
_other = new StringBuilderWrapper();
_other.Initialize();
_other.Append("Model: ").Append(_p.getModel()).Append("<br/>");
_other.Append("SDK: ").Append(BA.NumberToString(_p.getSdkVersion())).Append("<br/>");
_other.Append("Product: ").Append(_p.getProduct()).Append("<br/>");
_other.Append("Manufacturer: ").Append(_p.getManufacturer()).Append("<br/>");
_s = _s.replace("$OTHERINFORMATION$",BA.ObjectToString(_other)).replace("$GREETING$","'"+_greeting+"'").replace("$pe$",BA.ObjectToString(main._passwordenabled));
_resp.SetContentType("text/html");
_resp.SendString(_s);
return "";
}
public static String  _handleupload(Servlet.ServletRequestWrapper _req,Servlet.ServletResponseWrapper _resp) throws Exception{
String _to = "";
String _from = "";
// The target folder follows the eight characters of "/upload/" and is restricted to external
// storage like the listing paths.
_to = _keepinstorage(_decodepath(_req.getRequestURI().substring(8)));
// GetUploadedFile gives the name under which the upload part "file" was stored in the server's
// temp folder.
_from = _req.GetUploadedFile("file");
// getName keeps only the last name part of the sent file name, so "a/b/c.txt" is stored as "c.txt"
// in the target folder.
File.Copy(_server.TempFolder,_from,_to,new java.io.File(_req.GetParameter("file")).getName());
// The temp copy is removed only after a successful copy; if the copy throws, the exception reaches
// the catch in _server_handlerequest.
File.Delete(_server.TempFolder,_from);
// Redirecting to the listing of the same folder shows the new file.
_resp.SendRedirect("/list/"+_encodepath(_to));
return "";
}
public static String  _handlevideos(Servlet.ServletRequestWrapper _req,Servlet.ServletResponseWrapper _resp) throws Exception{
String _folder = "";
Phone _p = null;
StringBuilderWrapper _builder = null;
List _folders = null;
List _subs = null;
List _filters = null;
List _dirs = null;
List _osfiles = null;
String _new_folder = "";
String _list = "";
StringBuilderWrapper _other = null;
_p = new Phone();
// The path follows the eight characters of "/videos/"; an empty path means the storage root.
_folder = _decodepath(_req.getRequestURI().substring(8));
if ((_folder).equals("")) { 
_folder = File.getDirRootExternal().substring(1);};
_folder = _keepinstorage(_folder);
_builder = new StringBuilderWrapper();
_builder.Initialize();
_builder.Append("<ul class=\"list\"><b>").Append(_escapehtml(_folder)).Append(":</b><br/>");
_folders = new List();
_subs = new List();
_filters = new List();
_dirs = new List();
_filters.Initialize();
_dirs.Initialize();
_subs.Initialize();
_folders.Initialize();
_osfiles = File.ListFiles(_folder);
if (!_osfiles.IsInitialized()) { 
_resp.SendString("Cannot access folder.");
return "";
 };
{
final BA.IterableList group20 = _osfiles;
final int groupLen20 = group20.getSize()
;int index20 = 0;
;
for (; index20 < groupLen20;index20++){
String _entry = BA.ObjectToString(group20.Get(index20));
if (File.IsDirectory(_folder,_entry)) { 
// Folders go into _dirs; the loops below list each collected name again and send it to the log
// only, while the page is built from _dirs and _filters.
_dirs.Add(_entry);
{
final int limit23 = _dirs.getSize();
for (int _j = 0; _j < limit23; _j++) {
_subs.Add(BA.ObjectToString(_dirs.Get(_j)));
{
final int limit24 = _subs.getSize();
for (int _i = 0; _i < limit24; _i++) {
_new_folder = BA.ObjectToString(_subs.Get(_i));
File.ListFiles(_new_folder);
Common.LogImpl("03801112",_new_folder,0);
 }
};
}
};
 }else if (_entry.contains(".mp4") || _entry.contains(".MP4") || _entry.contains(".webp") || _entry.contains(".3gp") || _entry.contains(".avi")) { 
// Only names that match these video substrings are kept as files; all others are left out of this
// page.
_filters.Add(_entry);
 };
 }
};
// As in the full listing, ".." is added and both lists are sorted ignoring case.
_dirs.Add("..");
_dirs.SortCaseInsensitive(true);
_filters.SortCaseInsensitive(true);
{
final BA.IterableList group53 = _dirs;
final int groupLen53 = group53.getSize()
;int index53 = 0;
;
for (; index53 < groupLen53;index53++){
String _entry = BA.ObjectToString(group53.Get(index53));
_builder.Append("<li>");
_builder.Append("<i class=\"fa fa-folder-open\" style=\"font-size:24px\"></i>");
// Folder links go to /list/, so opening a folder leaves the video view for the full listing.
_builder.Append("<a href='/list/").Append(_encodepath(File.Combine(_folder,_entry))).Append("/'>").Append(_escapehtml(_entry)).Append("</a>");
_builder.Append("</li>");
 }
};
{
final BA.IterableList group59 = _filters;
final int groupLen59 = group59.getSize()
;int index59 = 0;
;
for (; index59 < groupLen59;index59++){
String _entry = BA.ObjectToString(group59.Get(index59));
_builder.Append("<li>");
if (_entry.contains(".mp4") || _entry.contains(".MP4") || _entry.contains(".webp") || _entry.contains(".3gp") || _entry.contains(".avi")) { 
_builder.Append("<i class=\"far fa-file-video\" style=\"font-size:24px\"></i>");
// Unlike _handlelist, whitespace in the name is not replaced in the unquoted download attribute.
_builder.Append("<a download=").Append(_escapehtml(_entry)).Append(" href='/download/").Append(_encodepath(File.Combine(_folder,_entry))).Append("'data-fancybox=\"preview\" data-options='{ \"type\" : \"iframe\", \"iframe\" : { \"preload\" : false, \"css\" : { \"autoScale\" : \"true\", background : #fff; } } }'>").Append(_escapehtml(_entry)).Append("</a>");
 }else {
_builder.Append("<i class=\"fars  fa-file\" style=\"font-size:24px\"></i>");
_builder.Append("<a download=").Append(_escapehtml(_entry)).Append(" download=").Append(_escapehtml(_entry)).Append(" href='/download/").Append(_encodepath(File.Combine(_folder,_entry))).Append("'>").Append(_escapehtml(_entry)).Append("</a>");
 };
_builder.Append("</li>");
 }
};
_builder.Append("</ul>");
// The videos template receives the same markup in both $LIST$ and $VIDEOS$.
_list = _gettemplate("videos.html");
_list = _list.replace("$MANUFACT$",_p.getManufacturer());
_list = _list.replace("$UPLOADACTION$","/upload/"+_encodepath(_folder));
_list = _list.replace("$LIST$",BA.ObjectToString(_builder));
_other = new StringBuilderWrapper();
_other.Initialize();
_other.Append("Model: ").Append(_p.getModel()).Append("<br/>");
_other.Append("SDK: ").Append(BA.NumberToString(_p.getSdkVersion())).Append("<br/>");
_other.Append("Product: ").Append(_p.getProduct()).Append("<br/>");
_other.Append("Manufacturer: ").Append(_p.getManufacturer()).Append("<br/>");
_list = _list.replace("$OTHERINFORMATION$",BA.ObjectToString(_other)).replace("$VIDEOS$",BA.ObjectToString(_builder));
_resp.SetContentType("text/html");
_resp.SendString(_list);
return "";
}
/**
 * Creates the shared static objects; _service_create then initialises the server and template map
 * and sets the server listening on port 5555.
 */
public static String  _process_globals() throws Exception{
_server = new HttpServer();
_templates = new Map();
_su = new StringUtils();
_port = 5555;
_greeting = "";
_paths = new List();
return "";
}
/**
 * Called for each request the server raises; everything runs inside one try, so any handler
 * failure becomes a 500 reply.
 */
public static String  _server_handlerequest(Servlet.ServletRequestWrapper _req,Servlet.ServletResponseWrapper _resp) throws Exception{
try {
Common.LogImpl("03538946","Client: "+_req.getRemoteAddress(),0);
// Each request is recorded twice: in the device log and, with the current time, appended to
// main._logs.
main._logs = main._logs+"\n"+DateTime.Time(DateTime.getNow())+": Client: "+_req.getRemoteAddress();
Common.LogImpl("03538948",_req.getRequestURI(),0);
main._logs = main._logs+"\n"+DateTime.Time(DateTime.getNow())+": "+_req.getRequestURI();
// With the password enabled, only the start page answers a browser that has not sent it.
if (main._passwordenabled && !_req.getRequestURI().equals("/") && !main._edtpasswordtext.equals(_decodepath(_req.GetCookie("password")))) { 
// The redirect goes to "/", which the check exempts, so a wrong password cannot loop.
_resp.SendRedirect("/?wrong");
return "";
 };
// switchObjectToInt returns the index of the first argument equal to true, so "/" is matched
// exactly before the prefix tests; a URI matching none gives -1 and falls to default.
switch (BA.switchObjectToInt(true,_req.getRequestURI().equals("/"),_req.getRequestURI().startsWith("/list/"),_req.getRequestURI().startsWith("/videos/"),_req.getRequestURI().startsWith("/download/"),_req.getRequestURI().startsWith("/upload/"))) {
case 0: {
_handlemainpage(_resp);
break; }
case 1: {
_handlelist(_req,_resp);
break; }
case 2: {
_handlevideos(_req,_resp);
break; }
case 3: {
// The content type is set from the extension before sending; the stored path follows the nine
// characters of "/download/" and is decoded and restricted to external storage.
_setcontenttype(_req.getRequestURI(),_resp);
_resp.SendFile("",_keepinstorage(_decodepath(_req.getRequestURI().substring(9))));
break; }
case 4: {
_handleupload(_req,_resp);
break; }
default: {
// Anything else is served from the assets folder.
_setcontenttype(_req.getRequestURI(),_resp);
// The leading "/" is removed, so "/css/site.css" is served from the asset "css/site.css".
_resp.SendFile(File.getDirAssets(),_decodepath(_req.getRequestURI().substring(1)));
break; }
}
} catch (Exception e) {
// The exception is stored so LastException can report it; it is also appended to main._logs,
// without the time and line break that request entries get.
processBA.setLastException(e);
_resp.setStatus(500);
Common.LogImpl("03538969","Error serving request: "+BA.ObjectToString(Common.LastException(processBA)),0);
_resp.SendString("Error serving request: "+BA.ObjectToString(Common.LastException(processBA)));
main._logs = main._logs+("Error serving request: "+BA.ObjectToString(Common.LastException(processBA)));
}
return "";
}
public static String  _service_create() throws Exception{
NotificationWrapper _not = null;
// The "Server" prefix makes the server raise its requests as _server_handlerequest.
_server.Initialize(processBA,"Server");
_server.Start(_port);
_templates.Initialize();
_not = new NotificationWrapper();
_not.Initialize();
_not.setIcon("icon");
// Notification text for the running server; tapping it opens the main activity.
_not.SetInfoNew(processBA,BA.ObjectToCharSequence("Wifi Drive is running"),BA.ObjectToCharSequence(""),main.getObject());
// Running in the foreground with notification id 1 keeps the service alive while it serves;
// _service_destroy stops the same id.
mostCurrent._service.StartForeground(1,_not.getObject());
_paths.Initialize();
return "";
}
public static String  _service_destroy() throws Exception{
// Stopping the server ends the listening port before the notification is removed.
_server.Stop();
mostCurrent._service.StopForeground(1);
return "";
}
/**
 * Derives the response type from the text after the last dot, lower-cased. "Clip.MP4" gives "mp4"
 * and video/mp4; "png" gives image/png; "css" gives text/css; an unknown extension gives
 * application/octet-stream.
 */
public static String  _setcontenttype(String _path,Servlet.ServletResponseWrapper _resp) throws Exception{
Regex.MatcherWrapper _m = null;
String _ext = "";
// The match runs to the end of the path, so "/dir.v2/file" yields "v2/file", which falls to
// octet-stream; a path with no dot leaves the content type unset.
_m = Regex.Matcher("\\.([^\\.]*)$",_path);
if (_m.Find()) { 
_ext = _m.Group(1).toLowerCase();
switch (BA.switchObjectToInt(_ext,"html","htm","js","gif","png","jpeg","jpg","css","xml","ico","txt","csv","mp4","webp","mp3","aac","pdf","docx")) {
case 0: 
case 1: {
_ext = "text/html";
 break; }
case 2: {
_ext = "text/javascript";
 break; }
case 3: 
case 4: {
_ext = "image/"+_ext;
 break; }
case 5: 
case 6: {
_ext = "image/jpeg";
 break; }
case 7: 
case 8: {
_ext = "text/"+_ext;
 break; }
case 9: {
_ext = "image/vnd.microsoft.icon";
 break; }
case 10: 
case 11: {
_ext = "text/plain";
 break; }
case 12: {
_ext = "video/mp4";
 break; }
case 13: {
_ext = "image/webp";
 break; }
case 14: {
_ext = "audio/mp3";
 break; }
case 15: {
_ext = "audio/aac";
 break; }
case 16: {
_ext = "application/pdf";
 break; }
case 17: {
_ext = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
 break; }
default: {
_ext = "application/octet-stream";
 break; }
}
;
_resp.SetContentType(_ext);
 };
return "";
}
/**
 * Nothing is done on start, but the parameter makes handleStart pass the wrapped start intent.
 */
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
return "";
}

@Override
public IBinder onBind(Intent intent) {
    // Returning null means clients cannot bind; the service is only started and stopped.
    return null;
}
}
