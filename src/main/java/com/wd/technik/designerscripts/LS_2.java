/*
 * Sets the scale rate to 0.3, then hands the whole views map to scaleAll; no view is positioned
 * individually here.
 */
package com.wd.technik.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_2 {

	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map userSettings, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int lastSeenWidth, int lastSeenHeight, float Scale) throws Exception{
		    LayoutBuilder.setScaleRate(0.3d);
		    LayoutBuilder.scaleAll(views);
		}
}
