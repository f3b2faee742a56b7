/*
 * Checks what main shows and keeps when launched, each test from fresh process statics. The tests
 * cover the first screen's texts and layout, the shown Wi-Fi address, settings restored from a row
 * written beforehand, and state carried across a reopen in the same process.
 */
package com.wd.technik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Before
    public void newProcess() throws Exception {
        Host.newProcess();
    }

    @Test
    public void launchShowsTheScreenLaidOutByTheDesignerScript() throws Exception {
        Host.launch();
        assertEquals("WIFI DRIVE", Host.text("lbllogowifi"));
        // With no Wi-Fi set up, the address label says so.
        assertEquals("Device is not connected to wifi", Host.text("lblip"));
        // The settings file and table exist after launch but hold no row; reading a missing
        // database would throw instead.
        assertEquals("", Host.savedSettings());
        int width = main.mostCurrent.layout.getWidth(), height = main.mostCurrent.layout.getHeight();
        View start = Host.view("btnstart");
        // Start fills the bottom 15% at full width: a height of 800 gives top 680 and bottom 800.
        assertEquals(height - (int) (0.15 * height), start.getTop());
        assertEquals(height, start.getBottom());
        assertEquals(width, start.getWidth());
        View logs = Host.view("lbllogs");
        // Expected values repeat the script's truncations: width 480 gives (int)24 - 19.2 = 4.8,
        // so left 4, and height 800 gives 360 - 16, a height of 344.
        assertEquals((int) ((int) (0.05 * width) - 0.04 * width), logs.getLeft());
        assertEquals((int) ((int) (0.45 * height) - 0.02 * height), logs.getHeight());
    }

    @Test
    public void launchWithWifiShowsTheServerAddress() throws Exception {
        Launcher.onWifi("192.168.1.23");
        Host.launch();
        // The label shows the address upper-cased after a leading space, with port 5555.
        assertEquals(" HTTP://192.168.1.23:5555", Host.text("lblip"));
    }

    @Test
    public void launchRestoresTheSavedSettings() throws Exception {
        Host.saveSettings(1, "Kitchen", "secret", 1, "STOP WIFI DRIVE");
        Host.launch();
        assertTrue(Host.checked("tbshowdevicename"));
        assertTrue(Host.checked("tbcustomheadertitle"));
        assertEquals("Kitchen", Host.text("edtcustomheadertitle"));
        assertEquals("secret", Host.text("edtpassword"));
        assertTrue(Host.checked("tbenablepassword"));
        assertTrue(Host.view("edtpassword").isEnabled());
        assertEquals("STOP WIFI DRIVE", Host.text("btnstart"));
        assertTrue(main._passwordenabled);
        assertEquals("secret", main._edtpasswordtext);
        // Launching leaves the stored row as it was.
        assertEquals("1|Kitchen|secret|1|STOP WIFI DRIVE|\n", Host.savedSettings());
    }

    @Test
    public void reopeningTheAppInTheSameProcessRestoresWhatItSavedOnPause() throws Exception {
        ActivityController<main> activity = Host.launch();
        Host.tap("tbenablepassword");
        ((android.widget.EditText) Host.view("edtpassword")).setText("secret");
        // Start is tapped before leaving, so the reopened screen must show the stop text.
        Host.tap("btnstart");
        activity.pause().stop().destroy();
        Host.launch();
        assertEquals("secret", Host.text("edtpassword"));
        assertTrue(Host.checked("tbenablepassword"));
        assertEquals("WIFI DRIVE", Host.text("lbllogowifi"));
        assertEquals("STOP WIFI DRIVE", Host.text("btnstart"));
        Host.tap("btnstart");
        assertEquals("START WIFI DRIVE", Host.text("btnstart"));
        // Tapping stop then asks the system to stop the service.
        assertNotNull(shadowOf(Host.app()).getNextStoppedService());
    }
}
