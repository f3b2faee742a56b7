/*
 * Sizes and positions named views of one screen from the last seen screen width and height. Each
 * edge is either a percentage of those dimensions or an offset from a view placed earlier. Every
 * setter takes effect at once, so later lines read coordinates written just before, and reordering
 * steps changes the results. Views are fetched by name from the views map, so a missing name makes
 * the .vw access throw a NullPointerException. A full-width top strip is laid out first, then
 * panels stacked below it, a bottom button, and panels placed above or to the right of the visible
 * area.
 */
package com.wd.technik.designerscripts;

import android.view.ViewGroup;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_1 {

	/**
	 * Only views, lastSeenWidth and lastSeenHeight drive the geometry: Scale appears once,
	 * multiplied by zero, so panel1's left is always 0, and ba, rootPanel, LV and userSettings are
	 * not read.
	 */
	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map userSettings, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int lastSeenWidth, int lastSeenHeight, float Scale) throws Exception{
// Sets the same scale rate that LS_2 passes before its scaleAll call; this method itself never
// calls scaleAll.
LayoutBuilder.setScaleRate(0.3);
views.get("panel1").vw.setLeft((int)((0d / (double)100)*Scale));
;
views.get("panel1").vw.setTop((int)(0));
;
views.get("panel1").vw.setWidth((int)((100d / (double)100)*lastSeenWidth));
;
// Worked numbers below assume a 1080 by 1920 screen, so panel1 is 1080 wide and (int)(0.07*1920) =
// 134 tall.
views.get("panel1").vw.setHeight((int)((7d / (double)100)*lastSeenHeight));
;
views.get("lbllogowifi").vw.setLeft((int)((views.get("panel1").vw.getLeft())));
;
views.get("lbllogowifi").vw.setTop((int)((views.get("panel1").vw.getTop())));
;
views.get("lbllogowifi").vw.setHeight((int)((views.get("panel1").vw.getHeight())));
;
views.get("lbllogowifi").vw.setWidth((int)((views.get("panel1").vw.getWidth())));
;
views.get("lblhambutton").vw.setWidth((int)((7d / (double)100)*lastSeenWidth));
;
// Right-aligns the button inside panel1 with a 1% gap: 0+1080-10.8-75 = 994.2, truncated to 994;
// the button's width is set just above, so this reads the new value.
views.get("lblhambutton").vw.setLeft((int)((views.get("panel1").vw.getLeft() + views.get("panel1").vw.getWidth() - (1d / (double)100)*lastSeenWidth - views.get("lblhambutton").vw.getWidth())));
;
views.get("lblhambutton").vw.setTop((int)((views.get("panel1").vw.getTop())));
;
views.get("lblhambutton").vw.setHeight((int)((views.get("panel1").vw.getHeight())));
;
// Stacks panel2 5% of the height below panel1's bottom edge: 0+134+96 = 230.
views.get("panel2").vw.setTop((int)((views.get("panel1").vw.getTop() + views.get("panel1").vw.getHeight() + (5d / (double)100)*lastSeenHeight)));
;
views.get("panel2").vw.setWidth((int)((90d / (double)100)*lastSeenWidth));
;
views.get("panel2").vw.setLeft((int)((5d / (double)100)*lastSeenWidth));
;
views.get("panel2").vw.setHeight((int)((8d / (double)100)*lastSeenHeight));
;
// WRAP_CONTENT makes the label's width follow its text.
views.get("lbladdresslabel").vw.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
;
// Places the label directly above panel2 using the label's current height, which this method never
// sets, so it keeps whatever height the view already had.
views.get("lbladdresslabel").vw.setTop((int)((views.get("panel2").vw.getTop() - views.get("lbladdresslabel").vw.getHeight())));
;
// The 1% offset here comes from lastSeenHeight: 54+19.2 = 73.2, truncated to 73.
views.get("lbladdresslabel").vw.setLeft((int)((views.get("panel2").vw.getLeft() + (1d / (double)100)*lastSeenHeight)));
;
views.get("lblip").vw.setLeft((int)((views.get("panel2").vw.getLeft() - (4d / (double)100)*lastSeenWidth)));
;
// A negative percentage lifts lblip above panel2's top: 230-211.2 = 18.8, truncated to 18.
views.get("lblip").vw.setTop((int)((views.get("panel2").vw.getTop() + (-11d / (double)100)*lastSeenHeight)));
;
views.get("lblip").vw.setHeight((int)((views.get("panel2").vw.getHeight() - (2d / (double)100)*lastSeenHeight)));
;
views.get("lblip").vw.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
;
// Width comes from the screen height, 6% of 1920 = 115, so this button's width tracks height
// rather than width.
views.get("cmdsharelink").vw.setWidth((int)((6d / (double)100)*lastSeenHeight));
;
views.get("cmdsharelink").vw.setTop((int)((views.get("panel2").vw.getTop() - (12d / (double)100)*lastSeenHeight)));
;
views.get("cmdsharelink").vw.setHeight((int)((views.get("panel2").vw.getHeight())));
;
// Keeps the right edge 5% of the width inside panel2's right edge: 54+972-54-115 = 857.
views.get("cmdsharelink").vw.setLeft((int)((views.get("panel2").vw.getLeft() + views.get("panel2").vw.getWidth() - (5d / (double)100)*lastSeenWidth - views.get("cmdsharelink").vw.getWidth())));
;
views.get("cmdcopy").vw.setWidth((int)((6d / (double)100)*lastSeenHeight));
;
views.get("cmdcopy").vw.setTop((int)((views.get("panel2").vw.getTop() - (12d / (double)100)*lastSeenHeight)));
;
views.get("cmdcopy").vw.setHeight((int)((views.get("panel2").vw.getHeight())));
;
// Must run after cmdsharelink's left is set, so cmdcopy sits flush against its left side: 857-115
// = 742.
views.get("cmdcopy").vw.setLeft((int)((views.get("cmdsharelink").vw.getLeft() - views.get("cmdcopy").vw.getWidth())));
;
// panel3's top is 230+153+96 = 479, and its height below is 45% of 1920 = 864.
views.get("panel3").vw.setTop((int)((views.get("panel2").vw.getTop() + views.get("panel2").vw.getHeight() + (5d / (double)100)*lastSeenHeight)));
;
views.get("panel3").vw.setWidth((int)((90d / (double)100)*lastSeenWidth));
;
views.get("panel3").vw.setLeft((int)((5d / (double)100)*lastSeenWidth));
;
views.get("panel3").vw.setHeight((int)((45d / (double)100)*lastSeenHeight));
;
views.get("lbllogslabel").vw.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
;
views.get("lbllogslabel").vw.setTop((int)((views.get("panel3").vw.getTop() - views.get("lbllogslabel").vw.getHeight())));
;
views.get("lbllogslabel").vw.setLeft((int)((views.get("panel3").vw.getLeft() + (1d / (double)100)*lastSeenHeight)));
;
views.get("lbllogs").vw.setLeft((int)((views.get("panel3").vw.getLeft() - (4d / (double)100)*lastSeenWidth)));
;
views.get("lbllogs").vw.setTop((int)((views.get("panel3").vw.getTop() + (-25d / (double)100)*lastSeenHeight)));
;
views.get("lbllogs").vw.setHeight((int)((views.get("panel3").vw.getHeight() - (2d / (double)100)*lastSeenHeight)));
;
views.get("lbllogs").vw.setWidth((int)((views.get("panel3").vw.getWidth() - (2d / (double)100)*lastSeenWidth)));
;
views.get("btnstart").vw.setHeight((int)((15d / (double)100)*lastSeenHeight));
;
views.get("btnstart").vw.setWidth((int)((100d / (double)100)*lastSeenWidth));
;
// Bottom-aligns btnstart using the height set just above: 1920-288 = 1632.
views.get("btnstart").vw.setTop((int)((100d / (double)100)*lastSeenHeight - views.get("btnstart").vw.getHeight()));
;
views.get("pnlhammenu").vw.setWidth((int)((65d / (double)100)*lastSeenWidth));
;
views.get("pnlhammenu").vw.setHeight((int)((52d / (double)100)*lastSeenHeight));
;
// Right-aligns the menu with panel1: 1080-702 = 378.
views.get("pnlhammenu").vw.setLeft((int)((views.get("panel1").vw.getLeft() + views.get("panel1").vw.getWidth() - views.get("pnlhammenu").vw.getWidth())));
;
// Puts the menu's bottom edge at panel1's top, so with that top at 0 the menu starts at -998 and
// lies above the visible area; (int) truncates toward zero, turning -998.4 into -998.
views.get("pnlhammenu").vw.setTop((int)((views.get("panel1").vw.getTop() - views.get("pnlhammenu").vw.getHeight())));
;
views.get("btnhome").vw.setWidth((int)((views.get("pnlhammenu").vw.getWidth())));
;
views.get("btnhome").vw.setHeight((int)((10d / (double)100)*lastSeenHeight));
;
// btnhome is placed from panel1 rather than from pnlhammenu: 134+19.2 = 153.2, truncated to 153.
views.get("btnhome").vw.setTop((int)((views.get("panel1").vw.getTop() + views.get("panel1").vw.getHeight() + (1d / (double)100)*lastSeenHeight)));
;
views.get("btnsettings").vw.setWidth((int)((views.get("pnlhammenu").vw.getWidth())));
;
views.get("btnsettings").vw.setHeight((int)((10d / (double)100)*lastSeenHeight));
;
// Stacks btnsettings 1% below btnhome: 153+192+19.2 = 364.
views.get("btnsettings").vw.setTop((int)((views.get("btnhome").vw.getTop() + views.get("btnhome").vw.getHeight() + (1d / (double)100)*lastSeenHeight)));
;
// Left equals panel1's right edge, 1080, so pnlsettings begins just past the right side; its 93%
// height plus panel1's 7% covers the full screen height below the strip.
views.get("pnlsettings").vw.setLeft((int)((views.get("panel1").vw.getLeft() + views.get("panel1").vw.getWidth())));
;
views.get("pnlsettings").vw.setWidth((int)((100d / (double)100)*lastSeenWidth));
;
views.get("pnlsettings").vw.setTop((int)((views.get("panel1").vw.getTop() + views.get("panel1").vw.getHeight())));
;
views.get("pnlsettings").vw.setHeight((int)((93d / (double)100)*lastSeenHeight));
;
// Both darkened panels take pnlsettings' top and height but start at panel1's left, so they cover
// the whole area below the top strip.
views.get("paneldarkendbackground").vw.setLeft((int)((views.get("panel1").vw.getLeft())));
;
views.get("paneldarkendbackground").vw.setWidth((int)((100d / (double)100)*lastSeenWidth));
;
views.get("paneldarkendbackground").vw.setTop((int)((views.get("panel1").vw.getTop() + views.get("panel1").vw.getHeight())));
;
views.get("paneldarkendbackground").vw.setHeight((int)((93d / (double)100)*lastSeenHeight));
;
views.get("paneldarkendbackground2").vw.setLeft((int)((views.get("panel1").vw.getLeft())));
;
views.get("paneldarkendbackground2").vw.setWidth((int)((100d / (double)100)*lastSeenWidth));
;
views.get("paneldarkendbackground2").vw.setTop((int)((views.get("panel1").vw.getTop() + views.get("panel1").vw.getHeight())));
;
views.get("paneldarkendbackground2").vw.setHeight((int)((93d / (double)100)*lastSeenHeight));
;
views.get("pnlsettingsmodalcustomheadertitle").vw.setHeight((int)((30d / (double)100)*lastSeenHeight));
;
views.get("pnlsettingsmodalcustomheadertitle").vw.setWidth((int)((views.get("pnlsettings").vw.getWidth() - (30d / (double)100)*lastSeenWidth)));
;
views.get("pnlsettingsmodalcustomheadertitle").vw.setLeft((int)((15d / (double)100)*lastSeenWidth));
;
// Top is pnlsettings' bottom: 134+1785 = 1919, at the lower edge of the screen.
views.get("pnlsettingsmodalcustomheadertitle").vw.setTop((int)((views.get("pnlsettings").vw.getTop() + views.get("pnlsettings").vw.getHeight())));
;
views.get("lblcht").vw.setHeight((int)((10d / (double)100)*lastSeenHeight));
;
views.get("lblcht").vw.setWidth((int)((views.get("pnlsettingsmodalcustomheadertitle").vw.getWidth() - (20d / (double)100)*lastSeenWidth)));
;
views.get("lblcht").vw.setLeft((int)((views.get("pnlsettingsmodalcustomheadertitle").vw.getLeft() - (5d / (double)100)*lastSeenWidth)));
;
// Subtracting a full screen height puts lblcht at 1919-1920 = -1.
views.get("lblcht").vw.setTop((int)((views.get("pnlsettingsmodalcustomheadertitle").vw.getTop() - (100d / (double)100)*lastSeenHeight)));
;
views.get("edtcustomheadertitle").vw.setHeight((int)((10d / (double)100)*lastSeenHeight));
;
views.get("edtcustomheadertitle").vw.setWidth((int)((views.get("pnlsettingsmodalcustomheadertitle").vw.getWidth())));
;
views.get("edtcustomheadertitle").vw.setLeft((int)((views.get("pnlsettingsmodalcustomheadertitle").vw.getLeft() - (15d / (double)100)*lastSeenWidth)));
;
// 1919-1728 = 191.
views.get("edtcustomheadertitle").vw.setTop((int)((views.get("pnlsettingsmodalcustomheadertitle").vw.getTop() - (90d / (double)100)*lastSeenHeight)));
;
views.get("cmdcustomheadertitleok").vw.setHeight((int)((8.5d / (double)100)*lastSeenHeight));
;
views.get("cmdcustomheadertitleok").vw.setWidth((int)((views.get("pnlsettingsmodalcustomheadertitle").vw.getWidth())));
;
views.get("cmdcustomheadertitleok").vw.setLeft((int)((views.get("edtcustomheadertitle").vw.getLeft())));
;
// The OK button sits 2% below the edit box: 191+192+38.4 = 421.
views.get("cmdcustomheadertitleok").vw.setTop((int)((views.get("edtcustomheadertitle").vw.getTop() + views.get("edtcustomheadertitle").vw.getHeight() + (2d / (double)100)*lastSeenHeight)));
;
views.get("panel4").vw.setWidth((int)((90d / (double)100)*lastSeenWidth));
;
views.get("panel4").vw.setHeight((int)((20d / (double)100)*lastSeenHeight));
;
// Offsets from pnlsettings' left: 1080-1026 = 54, the same 5% margin panel2 and panel3 use.
// panel4's top is never set here, so the lines that follow read its existing top.
views.get("panel4").vw.setLeft((int)((views.get("pnlsettings").vw.getLeft() - (95d / (double)100)*lastSeenWidth)));
;
views.get("lblsettingslabel").vw.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
;
views.get("lblsettingslabel").vw.setHeight((int)((5d / (double)100)*lastSeenHeight));
;
// The height is set just above, so this places the label immediately over panel4.
views.get("lblsettingslabel").vw.setTop((int)((views.get("panel4").vw.getTop() - views.get("lblsettingslabel").vw.getHeight())));
;
views.get("lblsettingslabel").vw.setLeft((int)((views.get("panel4").vw.getLeft() + (1d / (double)100)*lastSeenWidth)));
;
views.get("label3").vw.setWidth((int)((39d / (double)100)*lastSeenWidth));
;
views.get("label3").vw.setHeight((int)((5d / (double)100)*lastSeenHeight));
;
views.get("label3").vw.setLeft((int)((views.get("panel4").vw.getLeft() - (1d / (double)100)*lastSeenWidth)));
;
views.get("label3").vw.setTop((int)((views.get("panel4").vw.getTop() - (4d / (double)100)*lastSeenHeight)));
;
views.get("tbshowdevicename").vw.setWidth((int)((30d / (double)100)*lastSeenWidth));
;
views.get("tbshowdevicename").vw.setHeight((int)((5d / (double)100)*lastSeenHeight));
;
// Puts tbshowdevicename 11% of the width to the right of label3: 43+421+118.8 = 582.8, truncated
// to 582.
views.get("tbshowdevicename").vw.setLeft((int)((views.get("label3").vw.getLeft() + views.get("label3").vw.getWidth() + (11d / (double)100)*lastSeenWidth)));
;
views.get("tbshowdevicename").vw.setTop((int)((views.get("label3").vw.getTop())));
;
views.get("label4").vw.setWidth((int)((39d / (double)100)*lastSeenWidth));
;
views.get("label4").vw.setHeight((int)((5d / (double)100)*lastSeenHeight));
;
views.get("label4").vw.setLeft((int)((views.get("label3").vw.getLeft())));
;
// 0.084 is a fraction rather than a percentage: 0.084*1920 = 161.28 is added to label3's top.
views.get("label4").vw.setTop((int)((views.get("label3").vw.getTop() + (0.084d)*lastSeenHeight)));
;
views.get("tbcustomheadertitle").vw.setWidth((int)((30d / (double)100)*lastSeenWidth));
;
views.get("tbcustomheadertitle").vw.setHeight((int)((5d / (double)100)*lastSeenHeight));
;
views.get("tbcustomheadertitle").vw.setLeft((int)((views.get("tbshowdevicename").vw.getLeft())));
;
views.get("tbcustomheadertitle").vw.setTop((int)((views.get("tbshowdevicename").vw.getTop() + (0.084d)*lastSeenHeight)));
;
views.get("panel5").vw.setWidth((int)((90d / (double)100)*lastSeenWidth));
;
views.get("panel5").vw.setHeight((int)((20d / (double)100)*lastSeenHeight));
;
views.get("panel5").vw.setLeft((int)((views.get("pnlsettings").vw.getLeft() - (95d / (double)100)*lastSeenWidth)));
;
// panel5 sits 8% of the height below panel4's bottom: panel4's top + 384 + 153.6.
views.get("panel5").vw.setTop((int)((views.get("panel4").vw.getTop() + views.get("panel4").vw.getHeight() + (8d / (double)100)*lastSeenHeight)));
;
// These four views are set again from panel4 with the same formulas as above; panel4 is unchanged
// in between, so they get the same values.
views.get("label3").vw.setWidth((int)((39d / (double)100)*lastSeenWidth));
;
views.get("label3").vw.setHeight((int)((5d / (double)100)*lastSeenHeight));
;
views.get("label3").vw.setLeft((int)((views.get("panel4").vw.getLeft() - (1d / (double)100)*lastSeenWidth)));
;
views.get("label3").vw.setTop((int)((views.get("panel4").vw.getTop() - (4d / (double)100)*lastSeenHeight)));
;
views.get("tbshowdevicename").vw.setWidth((int)((30d / (double)100)*lastSeenWidth));
;
views.get("tbshowdevicename").vw.setHeight((int)((5d / (double)100)*lastSeenHeight));
;
views.get("tbshowdevicename").vw.setLeft((int)((views.get("label3").vw.getLeft() + views.get("label3").vw.getWidth() + (11d / (double)100)*lastSeenWidth)));
;
views.get("tbshowdevicename").vw.setTop((int)((views.get("label3").vw.getTop())));
;
views.get("label4").vw.setWidth((int)((39d / (double)100)*lastSeenWidth));
;
views.get("label4").vw.setHeight((int)((5d / (double)100)*lastSeenHeight));
;
views.get("label4").vw.setLeft((int)((views.get("label3").vw.getLeft())));
;
views.get("label4").vw.setTop((int)((views.get("label3").vw.getTop() + (0.084d)*lastSeenHeight)));
;
views.get("tbcustomheadertitle").vw.setWidth((int)((30d / (double)100)*lastSeenWidth));
;
views.get("tbcustomheadertitle").vw.setHeight((int)((5d / (double)100)*lastSeenHeight));
;
views.get("tbcustomheadertitle").vw.setLeft((int)((views.get("tbshowdevicename").vw.getLeft())));
;
views.get("tbcustomheadertitle").vw.setTop((int)((views.get("tbshowdevicename").vw.getTop() + (0.084d)*lastSeenHeight)));
;
// A negative offset of 32% of the height: panel5's top minus 614.4.
views.get("tbenablepassword").vw.setTop((int)((views.get("panel5").vw.getTop() - (32d / (double)100)*lastSeenHeight)));
;
views.get("tbenablepassword").vw.setHeight((int)((6d / (double)100)*lastSeenHeight));
;
views.get("tbenablepassword").vw.setWidth((int)((views.get("panel5").vw.getWidth() - (10d / (double)100)*lastSeenWidth)));
;
views.get("tbenablepassword").vw.setLeft((int)((views.get("panel5").vw.getLeft())));
;
// edtpassword stacks 3% below tbenablepassword and copies its left and width.
views.get("edtpassword").vw.setTop((int)((views.get("tbenablepassword").vw.getTop() + views.get("tbenablepassword").vw.getHeight() + (3d / (double)100)*lastSeenHeight)));
;
views.get("edtpassword").vw.setHeight((int)((6d / (double)100)*lastSeenHeight));
;
views.get("edtpassword").vw.setLeft((int)((views.get("tbenablepassword").vw.getLeft())));
;
views.get("edtpassword").vw.setWidth((int)((views.get("tbenablepassword").vw.getWidth())));
;
views.get("lblpasswordlabel").vw.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
;
// Reads lblsettingslabel's left, so that label must already be placed.
views.get("lblpasswordlabel").vw.setLeft((int)((views.get("lblsettingslabel").vw.getLeft())));
;
views.get("lblpasswordlabel").vw.setTop((int)((views.get("panel5").vw.getTop() - views.get("lblpasswordlabel").vw.getHeight())));
;
views.get("cmdsavesettings").vw.setHeight((int)((15d / (double)100)*lastSeenHeight));
;
views.get("cmdsavesettings").vw.setWidth((int)((100d / (double)100)*lastSeenWidth));
;
// 1080-1080 = 0 while pnlsettings sits at 1080.
views.get("cmdsavesettings").vw.setLeft((int)((views.get("pnlsettings").vw.getLeft() - (100d / (double)100)*lastSeenWidth)));
;
// Bottom-aligns the save button inside pnlsettings, using a 0.066 fraction as the gap:
// 134+1785-126.72-288 = 1504.28, truncated to 1504.
views.get("cmdsavesettings").vw.setTop((int)((views.get("pnlsettings").vw.getTop() + views.get("pnlsettings").vw.getHeight() - (0.066d)*lastSeenHeight - views.get("cmdsavesettings").vw.getHeight())));
;
}
}
