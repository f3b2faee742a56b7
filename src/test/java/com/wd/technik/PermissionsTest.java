/*
 * Robolectric tests of how the main activity's launch handles storage permission. Each test starts
 * from a new process with settings saved in newProcess. assertLaunchWentOn checks that those
 * settings reached the screen, and the first test shows the screen stays unfilled while the
 * question is open. Without all-files access the app asks in a dialog: OK starts the system
 * settings screen for a result, and cancelling goes on without it. Below SDK 30 a runtime
 * WRITE_EXTERNAL_STORAGE request is made instead, and its answer is logged. Resuming reloads the
 * settings only while access is held.
 */
package com.wd.technik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {
    /**
     * Captured once so that restoreSdk can put SDK_INT back after a test overrides it, as
     * belowSdk30WriteStorageIsRequestedAndItsAnswerLogged does with Q.
     */
    private final int sdk = Build.VERSION.SDK_INT;

    @Before
    public void newProcess() throws Exception {
        Host.newProcess();
        // These are the values assertLaunchWentOn looks for once the launch goes on: the two 1
        // flags as checked toggles and "Kitchen" as the header title.
        Host.saveSettings(1, "Kitchen", "secret", 1, "START WIFI DRIVE");
    }

    @After
    public void restoreSdk() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    /**
     * True when a line under the "B4A" tag, where BA.LogInfo writes, equals message exactly; a
     * partial match does not count.
     */
    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("B4A")) {
            if (item.msg.equals(message))
                return true;
        }
        return false;
    }

    /** The launch went on: settings loaded into the toggles, the screen filled in. */
    private static void assertLaunchWentOn() throws Exception {
        assertTrue(Host.checked("tbshowdevicename"));
        assertTrue(Host.checked("tbenablepassword"));
        assertEquals("Kitchen", Host.text("edtcustomheadertitle"));
        assertEquals("WIFI DRIVE", Host.text("lbllogowifi"));
    }

    @Test
    public void missingAllFilesAccessIsAskedForAndTheLaunchGoesOnWhenItComesBack() throws Exception {
        Launcher.allFilesAccess(false);
        ActivityController<main> activity = Host.launch();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Wifi Drive requires access to all files, press ok to enable", shadowOf(ask).getMessage().toString());
        // The logo label is still empty, so the launch waits while the question is open.
        assertEquals("", Host.text("lbllogowifi"));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(20);
        ShadowActivity.IntentForResult settings = shadowOf(activity.get()).getNextStartedActivityForResult();
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", settings.intent.getAction());
        assertEquals("package:com.wd.technik", settings.intent.getDataString());
        Launcher.allFilesAccess(true);
        // The answer is RESULT_CANCELED, but access is held by now, and the test expects the
        // launch to go on anyway.
        shadowOf(activity.get()).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertLaunchWentOn();
    }

    @Test
    public void cancellingTheQuestionGoesOnWithoutAsking() throws Exception {
        Launcher.allFilesAccess(false);
        ActivityController<main> activity = Host.launch();
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        Host.idle(20);
        // Null means cancelling the dialog started no settings screen for a result.
        assertNull(shadowOf(activity.get()).getNextStartedActivityForResult());
        assertLaunchWentOn();
    }

    @Test
    public void heldAccessIsNotAskedFor() throws Exception {
        Host.launch();
        // No dialog at all means a held permission is never asked for.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertLaunchWentOn();
    }

    @Test
    public void belowSdk30WriteStorageIsRequestedAndItsAnswerLogged() throws Exception {
        // One pass grants and one denies; each pass starts a new process and destroys its
        // activity, so the second pass does not see the first one's request.
        for (boolean granted : new boolean[] {true, false}) {
            Host.newProcess();
            // Q is API 29, below 30, so the activity takes the runtime-permission path instead of
            // asking for all-files access.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.Q);
            ActivityController<main> activity = Host.launch();
            ShadowActivity.PermissionsRequest request = shadowOf(activity.get()).getLastRequestedPermission();
            assertArrayEquals(new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"}, request.requestedPermissions);
            // 0 is PackageManager.PERMISSION_GRANTED and -1 is PERMISSION_DENIED; the launch goes
            // on in both cases.
            activity.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {granted ? 0 : -1});
            Host.idle(20);
            assertTrue(logged("WRITE_EXTERNAL_STORAGE permission " + (granted ? "granted" : "denied")));
            assertLaunchWentOn();
            activity.pause().stop().destroy();
        }
    }

    @Test
    public void resumeReloadsTheSettingsOnlyWhileAccessIsHeld() throws Exception {
        ActivityController<main> activity = Host.launch();
        // False comes first: with access gone, resume keeps "Kitchen" although "Garden" was saved;
        // on the next pass access is held and "Garden" is loaded.
        for (boolean held : new boolean[] {false, true}) {
            activity.pause();
            Host.saveSettings(0, "Garden", "", 0, "START WIFI DRIVE");
            Launcher.allFilesAccess(held);
            activity.resume();
            Host.idle(20);
            assertEquals(held ? "Garden" : "Kitchen", Host.text("edtcustomheadertitle"));
        }
    }
}
