// Stand-in for the generated code's runtime (no registry serves it): the event hub of a module.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * One BA a module (process BA) and one a live activity (activity BA). Events are raised by name:
 * a waiting resumable sub takes the event first, otherwise the module's static sub "_name" runs.
 */
public class BA {
    public static Context applicationContext;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;

    public final Context context;
    public final ViewGroup vg;
    public final String className;
    public Activity activity;
    public Service service;
    public HashMap<String, Method> htSubs;
    public SharedProcessBA sharedProcessBA;
    private Exception lastException;

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        boolean isActivityPaused = true;
        final HashMap<String, ArrayList<ResumableSub>> waitFor = new HashMap<String, ArrayList<ResumableSub>>();
        final HashMap<Integer, IOnActivityResult> onActivityResult = new HashMap<Integer, IOnActivityResult>();
    }

    public interface IterableList {
        int getSize();
        Object Get(int index);
    }

    /** A sub that waits for events: resume runs it on from its saved state. */
    public abstract static class ResumableSub {
        public int state;
        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    /** Receives the answer of an activity started for a result. */
    public interface IOnActivityResult {
        void ResultArrived(int resultCode, Intent data);
    }

    public BA(Context context, ViewGroup vg, BA processBA, String notUsedPackage, String className) {
        this.context = context;
        this.vg = vg;
        this.className = className;
        if (context instanceof Activity)
            activity = (Activity) context;
        if (processBA == null) {
            applicationContext = context.getApplicationContext();
            htSubs = new HashMap<String, Method>();
            sharedProcessBA = new SharedProcessBA();
        } else {
            htSubs = processBA.htSubs;
            sharedProcessBA = processBA.sharedProcessBA;
        }
    }

    /** Maps each static "_name" method of the module to its lower-case event name. */
    public void loadHtSubs(Class<?> cls) {
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_") && Modifier.isStatic(m.getModifiers()))
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
        }
    }

    public static void LogInfo(String message) {
        Log.i("B4A", message);
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        // Fixed false in this stub; the real check is true when the app runs in the IDE's debug
        // shell mode.
        return false;
    }

    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    public boolean subExists(String sub) {
        return htSubs.containsKey(sub.toLowerCase(cul));
    }

    public void setActivityPaused(boolean value) {
        sharedProcessBA.isActivityPaused = value;
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    public Exception getLastException() {
        return lastException;
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * While the module is paused only events allowed during pause run. A resumable sub waiting for
     * the event is resumed with the parameters; otherwise the sub of that name is called.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        event = event.toLowerCase(cul);
        if (sharedProcessBA.isActivityPaused && !allowDuringPause) {
            LogInfo("ignoring event: " + event);
            return null;
        }
        try {
            ResumableSub waiting = null;
            synchronized (sharedProcessBA.waitFor) {
                ArrayList<ResumableSub> list = sharedProcessBA.waitFor.get(event);
                if (list != null && !list.isEmpty())
                    waiting = list.remove(0);
            }
            if (waiting != null) {
                waiting.resume(this, params);
                return null;
            }
            Method m = htSubs.get(event);
            if (m == null) {
                if (throwErrorIfMissingSub)
                    throw new RuntimeException("Sub " + event + " was not found.");
                return null;
            }
            return m.invoke(null, params == null ? new Object[0] : params);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Raises the event on the main thread once the current work is done. */
    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent(sender, event, params);
            }
        });
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
                                              final boolean throwErrorIfMissingSub, final Object[] params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, true, event, throwErrorIfMissingSub, params);
            }
        });
    }

    /** The next raise of event resumes rs instead of calling the sub. */
    public void waitFor(String event, ResumableSub rs) {
        synchronized (sharedProcessBA.waitFor) {
            ArrayList<ResumableSub> list = sharedProcessBA.waitFor.get(event.toLowerCase(cul));
            if (list == null)
                sharedProcessBA.waitFor.put(event.toLowerCase(cul), list = new ArrayList<ResumableSub>());
            list.add(rs);
        }
    }

    /** Starts the intent from the live activity; its answer goes to callback. */
    public void startActivityForResult(IOnActivityResult callback, Intent intent) {
        int requestCode = sharedProcessBA.onActivityResult.size() + 1;
        while (sharedProcessBA.onActivityResult.containsKey(requestCode))
            requestCode++;
        sharedProcessBA.onActivityResult.put(requestCode, callback);
        sharedProcessBA.activityBA.get().activity.startActivityForResult(intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IOnActivityResult callback = sharedProcessBA.onActivityResult.remove(requestCode);
        if (callback != null)
            callback.ResultArrived(resultCode, data);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static String NumberToString(int value) {
        return String.valueOf(value);
    }

    /** The index of the first value equal to test, or -1. */
    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            if (test.equals(values[i]))
                return i;
        }
        return -1;
    }
}
