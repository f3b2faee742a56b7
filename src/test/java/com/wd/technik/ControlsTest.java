/*
 * Checks main's controls through the same touch taps the launcher makes, each test starting from
 * fresh process statics and a newly launched main. Tests tap views by tag and idle the looper,
 * then compare view positions, texts, toggle states, saved settings rows, toasts and started
 * intents. Expected positions are fractions of the layout's measured width and height, so they
 * follow the layout's size rather than fixed pixels. A nested provider replaces the launcher's
 * with fixed rows so that picked documents show known columns.
 */
package com.wd.technik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
    /**
     * The launched main, used for lifecycle calls and its shadow.
     */
    private ActivityController<main> activity;
    /**
     * The layout's size in pixels, the base for every expected position.
     */
    private int width, height;

    @Before
    public void launch() throws Exception {
        // Resets main's statics first, so each test launches main as a new process would.
        Host.newProcess();
        activity = Host.launch();
        width = main.mostCurrent.layout.getWidth();
        height = main.mostCurrent.layout.getHeight();
    }

    @Test
    public void hamburgerSlidesTheMenuOpenAndClosed() throws Exception {
        View menu = Host.view("pnlhammenu"), button = Host.view("lblhambutton");
        // The closed menu sits above the top by 52% of the height: a height of 800 gives -416.
        int closed = -(int) (0.52 * height);
        assertEquals(closed, menu.getTop());
        button.performClick();
        // The button stays disabled while the menu slides; 300 ms lets the slide finish.
        assertFalse(button.isEnabled());
        Host.idle(300);
        assertEquals(0, menu.getTop());
        assertTrue(button.isEnabled());
        // Closing is already complete after the tap's own 20 ms idle.
        Host.tap(button);
        assertEquals(closed, menu.getTop());
    }

    @Test
    public void settingsAndPasswordButtonsOpenAndCloseTheirPanels() throws Exception {
        View dim = Host.view("paneldarkendbackground");
        // Each pair is a button and the panel it opens.
        for (String[] pair : new String[][] {{"btnsettings", "pnlsettings"}, {"btnpassword", "pnlpassword"}}) {
            View panel = Host.view(pair[1]);
            // A closed panel waits just past the right edge.
            assertEquals(width, panel.getLeft());
            // The menu is opened first; opening a panel must close it again, as checked below.
            Host.tap(Host.view("lblhambutton"));
            Host.tap(pair[0]);
            assertEquals(0, panel.getLeft());
            assertEquals(View.VISIBLE, dim.getVisibility());
            assertEquals(-(int) (0.52 * height), Host.view("pnlhammenu").getTop());
            Host.tap(pair[0]);
            assertEquals(width, panel.getLeft());
            // Closing the panel hides the dimming view again.
            assertEquals(View.GONE, dim.getVisibility());
        }
        // The settings button ends up enabled after both rounds.
        assertTrue(Host.view("btnsettings").isEnabled());
    }

    @Test
    public void homeClosesTheMenuAndTheOpenPanel() throws Exception {
        // The settings panel and the menu are both open when home is tapped.
        Host.tap("btnsettings");
        Host.tap("lblhambutton");
        assertEquals(0, Host.view("pnlhammenu").getTop());
        Host.tap("btnhome");
        assertEquals(-(int) (0.52 * height), Host.view("pnlhammenu").getTop());
        assertEquals(width, Host.view("pnlsettings").getLeft());
        assertEquals(View.GONE, Host.view("paneldarkendbackground").getVisibility());
    }

    @Test
    public void headerTogglesExcludeEachOtherAndTheTitleModalRisesAndFalls() throws Exception {
        View modal = Host.view("pnlsettingsmodalcustomheadertitle"), dim = Host.view("paneldarkendbackground2");
        // Tapping the device-name toggle first shows this hint in lblcht.
        Host.tap("tbshowdevicename");
        assertEquals("TO SHOW DEVICE NAME YOU MUST CLEAR THE BELOW CUSTOM HEADER", Host.text("lblcht"));
        // The custom-title toggle turns on, turns the device-name toggle off and raises the modal
        // to 30% of the height.
        Host.tap("tbcustomheadertitle");
        assertTrue(Host.checked("tbcustomheadertitle"));
        assertFalse(Host.checked("tbshowdevicename"));
        assertEquals("ENTER WHAT YOU WOULD LIKE DISPLAYED ON THE WIFI DRIVE HEADER", Host.text("lblcht"));
        assertEquals((int) (0.30 * height), modal.getTop());
        assertEquals(View.VISIBLE, dim.getVisibility());
        // OK with the title field empty lowers the modal to the bottom edge and leaves the toggle
        // off.
        Host.tap("cmdcustomheadertitleok");
        assertEquals(height, modal.getTop());
        assertEquals(View.GONE, dim.getVisibility());
        assertFalse("an empty title leaves the toggle off", Host.checked("tbcustomheadertitle"));

        Host.tap("tbcustomheadertitle");
        ((android.widget.EditText) Host.view("edtcustomheadertitle")).setText("Kitchen");
        // Tapping the dimming view also closes the modal; 600 ms lets the slide finish, and with a
        // title typed the toggle stays on.
        Host.tap(dim);
        Host.idle(600);
        assertEquals(height, modal.getTop());
        assertTrue(Host.checked("tbcustomheadertitle"));
        // The two toggles exclude each other in both directions.
        Host.tap("tbshowdevicename");
        assertFalse(Host.checked("tbcustomheadertitle"));
    }

    @Test
    public void passwordToggleEnablesTheFieldAndTheFlag() throws Exception {
        View field = Host.view("edtpassword");
        assertFalse(field.isEnabled());
        Host.tap("tbenablepassword");
        assertTrue(field.isEnabled());
        // The toggle also sets main's static flag.
        assertTrue(main._passwordenabled);
        Host.tap("tbenablepassword");
        assertFalse(field.isEnabled());
        assertFalse(main._passwordenabled);
    }

    @Test
    public void settingsAreSavedByTheButtonAndOnPauseAndComeBackAtTheNextLaunch() throws Exception {
        Host.tap("tbshowdevicename");
        Host.tap("tbenablepassword");
        ((android.widget.EditText) Host.view("edtpassword")).setText("secret");
        Host.tap("cmdsavesettings");
        assertEquals("Settings saved", ShadowToast.getTextOfLatestToast());
        // Columns in table order are device name, custom title, password, password flag,
        // start-button text and greeting; empty values show as nothing between bars.
        assertEquals("1||secret|1|START WIFI DRIVE|\n", Host.savedSettings());
        // Saving also copies the password into main's static field.
        assertEquals("secret", main._edtpasswordtext);

        ((android.widget.EditText) Host.view("edtpassword")).setText("changed");
        // Pausing saves the edited field without the button being tapped.
        activity.pause();
        assertEquals("1||changed|1|START WIFI DRIVE|\n", Host.savedSettings());
        activity.stop().destroy();
        // A new process and a new launch read the row back into the controls.
        Host.newProcess();
        Host.launch();
        assertEquals("changed", Host.text("edtpassword"));
        assertTrue(Host.checked("tbshowdevicename"));
        assertTrue(Host.checked("tbenablepassword"));
    }

    @Test
    public void aFingerOnSaveSettingsSavesThoughStartLiesBelow() throws Exception {
        Host.tap("btnsettings");
        // The touch goes to the window's root at the button's centre, so the view hierarchy's hit
        // testing decides which view receives it.
        View save = Host.view("cmdsavesettings"), root = activity.get().getWindow().getDecorView();
        int[] at = new int[2];
        save.getLocationInWindow(at);
        float x = at[0] + save.getWidth() / 2f, y = at[1] + save.getHeight() / 2f;
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            root.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        Host.idle(20);
        assertEquals("Settings saved", ShadowToast.getTextOfLatestToast());
        // No started service means btnstart beneath did not take the tap.
        assertNull(shadowOf(Host.app()).getNextStartedService());
    }

    @Test
    public void copyAndShareHandOnTheAddress() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) Host.app().getSystemService(Context.CLIPBOARD_SERVICE);
        for (String name : new String[] {"cmdcopy", "lblip"}) {
            // Reset to "old" first, so each pass proves a fresh copy.
            clipboard.setText("old");
            Host.tap(name);
            assertEquals("http://127.0.0.1:5555", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("address copied", ShadowToast.getTextOfLatestToast());
        }
        Host.tap("cmdsharelink");
        // Sharing starts a plain send intent with the address as its text.
        Intent share = shadowOf(activity.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("http://127.0.0.1:5555", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Files with the columns a picked document may have: 1 all, 2 datetaken only, 3 no date. */
    public static class Files extends Launcher.Files {
        /**
         * Swaps the fourth column by the last path segment: doc/1 keeps last_modified, doc/2 has
         * datetaken, and any other id has an unrelated column. Every row shares the name pattern,
         * type, size and timestamp.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            String id = uri.getLastPathSegment();
            String dateColumn = id.equals("1") ? "last_modified" : id.equals("2") ? "datetaken" : "other";
            MatrixCursor c = new MatrixCursor(new String[] {"_display_name", "mime_type", "_size", dateColumn});
            c.addRow(new Object[] {"photo" + id + ".jpg", "image/jpeg", 2048, 1767225600000L});
            return c;
        }
    }

    /**
     * Taps the limited-mode button and checks that the chooser wraps GET_CONTENT. It then answers
     * the chooser and idles so main's handler runs; a null uri sends no data.
     */
    private void pick(int resultCode, String uri) throws Exception {
        Host.tap("cmdenabledlimitedmode");
        ShadowActivity.IntentForResult chooser = shadowOf(activity.get()).getNextStartedActivityForResult();
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity.get()).receiveResult(chooser.intent, resultCode, uri == null ? null : new Intent().setData(Uri.parse(uri)));
        Host.idle(20);
    }

    @Test
    public void pickedContentShowsItsInfoAndColumns() throws Exception {
        // This test provider serves the authority the picked URIs use.
        Robolectric.setupContentProvider(Files.class, "com.wd.technik.files");
        pick(Activity.RESULT_OK, "content://com.wd.technik.files/doc/1");
        assertEquals("content://com.wd.technik.files/doc/1", Host.text("lburi"));
        assertEquals("photo1.jpg", Host.text("lbname"));
        assertEquals("image/jpeg", Host.text("lbmimetype"));
        assertEquals("2048", Host.text("lbsize"));
        assertEquals(anywheresoftware.b4a.keywords.DateTime.Date(1767225600000L), Host.text("lblastmodified"));
        // Each column shows on a new line as "Index: i Col: name", in cursor order.
        assertEquals("\nIndex: 0 Col: _display_name\nIndex: 1 Col: mime_type\nIndex: 2 Col: _size\nIndex: 3 Col: last_modified",
                Host.text("txtdbcolumns"));

        pick(Activity.RESULT_OK, "content://com.wd.technik.files/doc/2");
        // With only datetaken present, the same date still shows.
        assertEquals(anywheresoftware.b4a.keywords.DateTime.Date(1767225600000L), Host.text("lblastmodified"));
        assertTrue(Host.text("txtdbcolumns").endsWith("Index: 3 Col: datetaken"));
        pick(Activity.RESULT_OK, "content://com.wd.technik.files/doc/3");
        // With neither date column, the date label reads "error" while the other fields still
        // fill.
        assertEquals("error", Host.text("lblastmodified"));
        assertEquals("photo3.jpg", Host.text("lbname"));

        pick(Activity.RESULT_CANCELED, null);
        // A cancelled pick leaves the last document's fields in place and starts nothing more.
        assertEquals("content://com.wd.technik.files/doc/3", Host.text("lburi"));
        assertNull(shadowOf(activity.get()).getNextStartedActivityForResult());
    }
}
