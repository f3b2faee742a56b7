package com.wd.technik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

/** Plays the phone for the tests, as the launcher does, each test in a new process of the app. */
final class Host {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The app's statics as a new process has them, and a phone with external storage. */
    static void newProcess() throws Exception {
        // main keeps these statics per process. processGlobalsRun is private and is reset through
        // reflection, so the process globals run again.
        main.processBA = null;
        main.mostCurrent = null;
        main.isFirst = true;
        Field run = main.class.getDeclaredField("processGlobalsRun");
        run.setAccessible(true);
        run.set(null, false);
        // The service's process state is reset too.
        serverservice.processBA = null;
        ShadowEnvironment.addExternalDir("sdcard");
    }

    /** The settings row main keeps, written as a former run left it. */
    static void saveSettings(int deviceName, String title, String password, int passwordEnabled, String btnStart) {
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(
                new java.io.File(app().getFilesDir(), "settings3.db"), null);
        // The schema matches the table main reads, so launch takes this row as its own.
        db.execSQL("CREATE TABLE IF NOT EXISTS settings (DEVICE_NAME INTEGER , CUSTOM_HEADER_TITLE TEXT, LOGIN_PAGE_PASSWORD TEXT, PASSWORD_ENABLED INT, BTNSTART TEXT ,LOGIN_PAGE_CUSTOM_GREETING TEXT)");
        // There is always exactly one row.
        db.execSQL("DELETE FROM settings");
        db.execSQL("INSERT INTO settings VALUES(?, ?, ?, ?, ?, ?)", new Object[] {deviceName, title, password, passwordEnabled, btnStart, ""});
        db.close();
    }

    /** The settings rows main kept, a line each, columns joined by "|". */
    static String savedSettings() {
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
                new java.io.File(app().getFilesDir(), "settings3.db").getPath(), null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY);
        android.database.Cursor c = db.rawQuery("SELECT * FROM settings", null);
        StringBuilder rows = new StringBuilder();
        while (c.moveToNext()) {
            for (int i = 0; i < c.getColumnCount(); i++)
                rows.append(i == 0 ? "" : "|").append(c.getString(i));
            rows.append("\n");
        }
        c.close();
        db.close();
        return rows.toString();
    }

    static ActivityController<main> launch() {
        ActivityController<main> activity = Robolectric.buildActivity(main.class).setup();
        // 100 ms lets the work main posts at startup run.
        idle(100);
        return activity;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String text(String name) throws Exception {
        return ((android.widget.TextView) view(name)).getText().toString();
    }

    static boolean checked(String name) throws Exception {
        return ((android.widget.CompoundButton) view(name)).isChecked();
    }

    static View view(String name) {
        // Returns null when no view has that tag.
        return main.mostCurrent.layout.findViewWithTag(name);
    }

    /** The launcher's tap on the view; then the posted work runs. */
    static void tap(View v) {
        Launcher.click(v);
        idle(20);
    }

    static void tap(String name) throws Exception {
        tap(view(name));
    }

    /** Creates the service the app started, as the system would. */
    static ServiceController<serverservice> createStartedService() {
        // Throws if the app started no service. Each call builds a new controller.
        Intent started = shadowOf(app()).getNextStartedService();
        return Robolectric.buildService(serverservice.class, started).create().startCommand(0, 0);
    }
}
