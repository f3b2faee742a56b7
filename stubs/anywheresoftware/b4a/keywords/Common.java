// Stand-in for the generated code's runtime (no registry serves it): the language's keywords.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.streams.File;

import java.util.ArrayList;
import java.util.Arrays;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    public static float Density = 1f;
    public static final File File = new File();
    public static final anywheresoftware.b4a.keywords.DateTime DateTime = new anywheresoftware.b4a.keywords.DateTime();

    public static class Colors {
        public static final int Black = android.graphics.Color.BLACK;

        public static int ARGB(int alpha, int red, int green, int blue) {
            return android.graphics.Color.argb(alpha, red, green, blue);
        }
    }

    public static class DialogResponse {
        public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
        public static final int CANCEL = -3;
    }

    public static void LogImpl(String id, String message, int color) {
        Log.i("B4A", message);
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    /** Shows an OK message box; closing it raises msgbox_result with the button pressed. */
    public static void MsgboxAsync(CharSequence message, CharSequence title, final BA ba) {
        AlertDialog dialog = new AlertDialog.Builder(ba.sharedProcessBA.activityBA.get().activity)
                .setTitle(title).setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        ba.raiseEventFromUI(null, "msgbox_result", which);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface d) {
                        ba.raiseEventFromUI(null, "msgbox_result", DialogResponse.CANCEL);
                    }
                }).create();
        Msgbox.setCurrent(dialog);
        dialog.show();
    }

    /** The next raise of event on ba resumes rs instead of calling the event's sub. */
    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        // senderFilter is ignored in this stub, unlike B4A, where Wait For with a sender resumes
        // only on that sender's events.
        ba.waitFor(event, rs);
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (ba.vg.getWidth() * percent / 100);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (ba.vg.getHeight() * percent / 100);
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static anywheresoftware.b4a.objects.collections.List ArrayToList(Object[] array) {
        anywheresoftware.b4a.objects.collections.List list = new anywheresoftware.b4a.objects.collections.List();
        list.setObject(new ArrayList<Object>(Arrays.asList(array)));
        return list;
    }

    public static void StartService(BA ba, Object service) {
        // Only a Class is accepted here, unlike B4A's StartService, which also takes the service's
        // name as a string; a string here throws ClassCastException.
        BA.applicationContext.startService(new Intent(BA.applicationContext, (Class<?>) service));
    }

    public static void StopService(BA ba, Object service) {
        BA.applicationContext.stopService(new Intent(BA.applicationContext, (Class<?>) service));
    }

    /** Starts an intent, or an activity by its class, from the live activity. */
    public static void StartActivity(BA ba, Object activity) {
        android.app.Activity current = ba.sharedProcessBA.activityBA.get().activity;
        current.startActivity(activity instanceof Intent ? (Intent) activity : new Intent(current, (Class<?>) activity));
    }

    public static Exception LastException(BA ba) {
        return ba.getLastException();
    }
}
