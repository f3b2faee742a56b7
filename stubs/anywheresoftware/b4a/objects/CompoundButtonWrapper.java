// Stand-in for the generated code's runtime (no registry serves it): buttons with a checked state.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper {

    /** Raises event_checkedchange(checked) whenever the state changes, by a tap or by code. */
    public static class ToggleButtonWrapper extends TextViewWrapper<ToggleButton> {
        @Override
        protected ToggleButton createView(Context context) {
            return new ToggleButton(context);
        }

        @Override
        protected void innerInitialize(final BA ba, final String eventName) {
            super.innerInitialize(ba, eventName);
            if (ba.subExists(eventName + "_checkedchange")) {
                view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton b, boolean checked) {
                        ba.raiseEvent(view, eventName + "_checkedchange", checked);
                    }
                });
            }
        }

        public boolean getChecked() {
            return view.isChecked();
        }

        public void setChecked(boolean checked) {
            view.setChecked(checked);
        }
    }
}
