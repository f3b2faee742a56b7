// Stand-in for the generated code's runtime (no registry serves it): the open message box.
package anywheresoftware.b4a;

import android.app.Dialog;

public class Msgbox {
    public static boolean isDismissing;
    static Dialog current;

    public static void setCurrent(Dialog dialog) {
        current = dialog;
    }

    /** Closes the open message box, as when its activity pauses. */
    public static void dismiss(boolean onPause) {
        if (current != null && current.isShowing()) {
            isDismissing = true;
            current.dismiss();
        }
        current = null;
    }
}
