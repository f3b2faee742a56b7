// Stand-in for the generated code's runtime (no registry serves it): the activity's own layout.
package anywheresoftware.b4a.objects;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.streams.File;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ActivityWrapper {
    private BA ba;
    private String eventName;

    public ActivityWrapper(BA ba, String eventName) {
        reinitializeForShell(ba, eventName);
    }

    public void reinitializeForShell(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    /**
     * Builds the views of assets/NAME.json (a list of {type, name, parent, text, color, textColor,
     * textSize in sp, bounds: [left, top, width, height] in percent of the activity}) into the
     * activity, runs the layout's designer script, and binds each view to the module's field _name.
     * Its events go to the module's subs named after the view; its tag is its name, for views with
     * no field.
     */
    public void LoadLayout(String name, BA ba) throws Exception {
        BALayout root = (BALayout) ba.vg;
        int width = root.getWidth(), height = root.getHeight();
        // B4A loads the designer's .bal layout file, while this stub reads a JSON list instead.
        JSONArray list = new JSONArray(File.ReadString(File.getDirAssets(), name + ".json"));
        Map<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject v = list.getJSONObject(i);
            String viewName = v.getString("name");
            ViewWrapper<?> vw = boundWrapper(ba, viewName);
            if (vw == null)
                vw = newWrapper(v.getString("type"));
            vw.Initialize(ba, viewName);
            vw.getObject().setTag(viewName);
            if (v.has("text"))
                ((TextView) vw.getObject()).setText(v.getString("text"));
            if (v.has("textColor"))
                ((TextView) vw.getObject()).setTextColor(Color.parseColor(v.getString("textColor")));
            if (v.has("textSize"))
                ((TextView) vw.getObject()).setTextSize((float) v.getDouble("textSize"));
            if (v.has("color"))
                vw.setColor(Color.parseColor(v.getString("color")));
            JSONArray b = v.optJSONArray("bounds");
            if (b != null)
                vw.getObject().setLayoutParams(new BALayout.LayoutParams((int) (b.getDouble(0) * width / 100), (int) (b.getDouble(1) * height / 100),
                        (int) (b.getDouble(2) * width / 100), (int) (b.getDouble(3) * height / 100)));
            String parent = v.optString("parent", "");
            ((ViewGroup) (parent.isEmpty() ? root : views.get(parent).vw.getObject())).addView(vw.getObject());
            views.put(viewName, new LayoutBuilder.ViewWrapperAndAnchor(vw));
        }
        String pack = ba.className.substring(0, ba.className.lastIndexOf('.'));
        Class.forName(pack + ".designerscripts.LS_" + name).getMethod("LS_general", BA.class, android.view.View.class, LayoutValues.class,
                        Map.class, Map.class, int.class, int.class, float.class)
                .invoke(null, ba, root, new LayoutValues(), new HashMap<Object, Object>(), views, width, height, Common.Density);
    }

    /** The module's field _name, when the module has one for this view. */
    private static ViewWrapper<?> boundWrapper(BA ba, String name) throws Exception {
        try {
            return (ViewWrapper<?>) ba.activity.getClass().getField("_" + name).get(ba.activity);
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    private static ViewWrapper<?> newWrapper(String type) {
        switch (type) {
            case "Panel": return new PanelWrapper();
            case "Button": return new ButtonWrapper();
            case "EditText": return new EditTextWrapper();
            case "ToggleButton": return new CompoundButtonWrapper.ToggleButtonWrapper();
            default: return new LabelWrapper();
        }
    }
}
