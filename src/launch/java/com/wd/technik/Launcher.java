/*
 * Drives the app from one JUnit test that lasts the whole session. The test first sets up the
 * phone's side: external storage, no all-files access, Wi-Fi and a documents provider. It then
 * starts a daemon thread that feeds standard-input lines into a queue, and loops. Each pass idles
 * the main looper, hands started and stopped service intents to one ServiceController, prints
 * anything newly shown, and takes at most one command. State carries across passes in the fields:
 * dialog, toasts and notification remember what was printed so each prints once, and screen holds
 * the open result request that allow, back and pick answer.
 */
package com.wd.technik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import anywheresoftware.b4a.objects.ViewWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.URLConnection;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Runs the app with Robolectric as its host, doing the phone's part: launches main as on a new
 * phone, on Wi-Fi at a loopback address and without all-files access; creates serverservice when
 * the app starts it and destroys it when the app stops it; keeps the main looper running; prints
 * what the phone shows beyond the layout (dialogs, toasts, activities the app starts, the
 * notification); and reads standard input a line at a time (see the README for the commands).
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    /** The phone's Wi-Fi address: loopback, so a browser on this machine reaches the server. */
    private static final String WIFI_ADDRESS = "127.0.0.2";
    /**
     * The running application, kept for its system services.
     */
    private Application app;
    /**
     * The main activity now shown; restart replaces it.
     */
    private ActivityController<main> activity;
    /**
     * Null until the app first starts serverservice and again after it is stopped, so at most one
     * instance exists at a time.
     */
    private ServiceController<serverservice> service;
    /**
     * The last dialog printed; ok and cancel act only on it, and only while it is showing.
     */
    private AlertDialog dialog;
    /**
     * The toast count when a toast was last printed, so only a rise in the count prints.
     */
    private int toasts;
    /**
     * The notification printed last, or null when none is shown; it is compared by reference on
     * each pass.
     */
    private Notification notification;
    /** The activity the app started for a result, up over the app until it is answered. */
    private ShadowActivity.IntentForResult screen;

    /**
     * The test returns only on quit, or when input ends and the reader queues quit.
     */
    @Test
    public void run() throws Exception {
        // Sends the app's Log output to standard output with everything else.
        ShadowLog.stream = System.out;
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard");
        // Starts as a new phone does, without all-files access; the allow command grants it.
        allFilesAccess(false);
        onWifi(WIFI_ADDRESS);
        // Registers the provider that pick answers with, so the content URI it hands back can be
        // queried.
        Robolectric.setupContentProvider(Files.class, Files.AUTHORITY);
        final LinkedBlockingQueue<String> commands = new LinkedBlockingQueue<String>();
        // Reads input on its own thread, since readLine blocks and the loop below must keep the
        // looper running between commands.
        Thread reader = new Thread(new Runnable() {
            public void run() {
                try {
                    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
                    for (String line; (line = in.readLine()) != null; )
                        commands.add(line);
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                }
                // End of input, or a read error, queues quit so the session closes the activity
                // and service before returning.
                commands.add("quit");
            }
        });
        // Daemon, so a reader still blocked in readLine does not keep the JVM running after the
        // test returns.
        reader.setDaemon(true);
        reader.start();
        activity = Robolectric.buildActivity(main.class).setup();
        ShadowApplication host = shadowOf(app);
        while (true) {
            // Runs main-looper work due within the next 20 ms of the paused clock, so delayed
            // posts and animations move forward between commands.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent started = host.getNextStartedService();
            if (started != null) {
                // The first start creates the service; later starts reuse it and only deliver
                // another start command, as for a service already running.
                if (service == null)
                    service = Robolectric.buildService(serverservice.class, started).create();
                service.withIntent(started).startCommand(0, 0);
            }
            // The stopped-service record is taken on every pass, even when no service exists, so a
            // stray stop never stays queued for a later service.
            if (host.getNextStoppedService() != null && service != null) {
                service.destroy();
                service = null;
            }
            // Prints before reading the next command, so the effects of the last command show
            // first.
            printShown();
            // Waits at most 20 ms, so with no input the loop still idles the looper roughly every
            // 40 ms.
            String line = commands.poll(20, TimeUnit.MILLISECONDS);
            if (line == null || line.trim().isEmpty())
                continue;
            // The limit of 3 keeps spaces in typed text: "type edtpassword my pass" gives the
            // words type, edtpassword and "my pass".
            String[] words = line.trim().split(" ", 3);
            try {
                switch (words[0]) {
                    case "click":
                        click(view(words[1]));
                        break;
                    case "type":
                        ((TextView) view(words[1])).setText(words.length > 2 ? words[2] : "");
                        break;
                    case "show":
                        show();
                        break;
                    case "ok":
                        click(openDialog().getButton(DialogInterface.BUTTON_POSITIVE));
                        break;
                    case "cancel":
                        Button no = openDialog().getButton(DialogInterface.BUTTON_NEGATIVE);
                        // A dialog without a visible negative button is cancelled instead, which
                        // runs its cancel listener.
                        if (no.getVisibility() == View.VISIBLE)
                            click(no);
                        else
                            dialog.cancel();
                        break;
                    case "allow":
                        // Only the all-files settings screen can be allowed; any other screen, or
                        // none, throws and prints the message.
                        checkScreen(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        allFilesAccess(true);
                        // Access is set before the result arrives, and the answer is cancel. The
                        // app therefore learns of the access only by reading it, as
                        // manageexternalstorage's result handler does.
                        answer(Activity.RESULT_CANCELED, null);
                        break;
                    case "back":
                        // Null accepts any screen, so back answers whichever screen is up.
                        checkScreen(null);
                        answer(Activity.RESULT_CANCELED, null);
                        break;
                    case "pick":
                        // Takes the rest of the trimmed line after "pick", keeping spaces inside
                        // the path; a bare "pick" gives an empty path and fails the check below.
                        File file = new File(line.trim().substring(4).trim());
                        if (!file.isFile())
                            throw new IllegalArgumentException("no file " + file);
                        checkScreen(Intent.ACTION_CHOOSER);
                        answer(Activity.RESULT_OK, new Intent().setData(Uri.parse("content://" + Files.AUTHORITY + Uri.encode(file.getAbsolutePath(), "/"))));
                        break;
                    case "restart":
                    case "quit":
                        activity.pause().stop().destroy();
                        // A pending request belonged to the destroyed activity, so it is dropped.
                        screen = null;
                        if (words[0].equals("quit")) {
                            if (service != null)
                                service.destroy();
                            return;
                        }
                        // Reopens main in the same process, so the app's static state carries over
                        // as on a real reopen.
                        activity = Robolectric.buildActivity(main.class).setup();
                        break;
                    default:
                        System.out.println("commands: click NAME, type NAME TEXT, show, ok, cancel, allow, back, pick FILE, restart, quit");
                }
            } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
                // A bad argument, or a missing name such as a bare "click", prints its message and
                // the loop goes on.
                System.out.println(e.getMessage());
            }
        }
    }

    /** All-files access, as the phone's settings give or take it. */
    static void allFilesAccess(boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        // Sets the MANAGE_EXTERNAL_STORAGE app-op for this app's uid and package; MODE_ERRORED
        // counts as denied.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /** Puts the phone on Wi-Fi at that address. */
    static void onWifi(String address) throws Exception {
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        // The WifiInfo carries the address and becomes the WifiManager's connection info, so the
        // app reads it as the phone's own address.
        shadowOf(wifi).setInetAddress(InetAddress.getByName(address));
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
    }

    /** Prints, once each, the dialog, toasts, activities and notification the phone shows. */
    private void printShown() {
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        // A new dialog prints once and a dismissed one is skipped; a line reads like "dialog:
        // Title: Message [OK] [Cancel]".
        if (latest != dialog && latest != null && latest.isShowing()) {
            dialog = latest;
            String line = "dialog: " + shadowOf(latest).getTitle() + ": " + shadowOf(latest).getMessage();
            // Buttons print in positive, negative, neutral order, and hidden ones are left out.
            for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
                Button b = latest.getButton(which);
                if (b != null && b.getVisibility() == View.VISIBLE)
                    line += " [" + b.getText() + "]";
            }
            System.out.println(line);
        }
        // When several toasts come in one pass, only the latest text prints.
        if (ShadowToast.shownToastCount() != toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        for (ShadowActivity.IntentForResult started; (started = shadowOf(activity.get()).getNextStartedActivityForResult()) != null; ) {
            System.out.println("activity: " + describe(started.intent));
            // An entry with a negative request code is printed but not kept as a screen, since it
            // awaits no result.
            if (started.requestCode >= 0)
                screen = started;
        }
        List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Only the first notification in the list is watched.
        Notification now = all.isEmpty() ? null : all.get(0);
        // Compared by reference: a new Notification object prints again even with the same text,
        // and a cancel prints "notification removed" once.
        if (now != notification)
            System.out.println(now == null ? "notification removed" : "notification: " + now.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + ": " + now.extras.getCharSequence(Notification.EXTRA_TEXT));
        notification = now;
    }

    /**
     * Builds one line from the action, data, type and text extra. A chooser's wrapped intent is
     * described recursively after the chooser's title, giving a form like ACTION "TITLE" for
     * ACTION type TYPE.
     */
    private static String describe(Intent i) {
        String line = i.getAction();
        if (i.getData() != null)
            line += " " + i.getData();
        if (i.getType() != null)
            line += " type " + i.getType();
        if (i.hasExtra(Intent.EXTRA_TEXT))
            line += " text " + i.getStringExtra(Intent.EXTRA_TEXT);
        Intent chosen = i.getParcelableExtra(Intent.EXTRA_INTENT);
        return chosen == null ? line : line + " \"" + i.getCharSequenceExtra(Intent.EXTRA_TITLE) + "\" for " + describe(chosen);
    }

    /**
     * Gives ok and cancel the printed dialog, and refuses one already dismissed.
     */
    private AlertDialog openDialog() {
        if (dialog == null || !dialog.isShowing())
            throw new IllegalArgumentException("no dialog is open");
        return dialog;
    }

    /** Checks that a screen the app started (with that action, if given) is up over the app. */
    private void checkScreen(String action) {
        // && binds first: with no screen this always throws, and when an action is given it also
        // throws if the open screen's action differs.
        if (screen == null || action != null && !action.equals(screen.intent.getAction()))
            throw new IllegalArgumentException(action == null ? "no screen is open over the app" : "no " + action + " screen is open");
    }

    private void answer(int resultCode, Intent data) {
        // Delivers the result to main against the screen's own intent, so the request code
        // matches. Callers must pass checkScreen first, because screen must not be null here.
        shadowOf(activity.get()).receiveResult(screen.intent, resultCode, data);
        // Cleared so that each screen is answered at most once.
        screen = null;
    }

    /** The layout's view of that name (its tag), whether or not main has a field for it. */
    private View view(String name) {
        View v = activity.get().layout.findViewWithTag(name);
        if (v == null)
            throw new IllegalArgumentException("main's layout has no view " + name);
        return v;
    }

    /** A finger's tap: down and up at the view's centre. */
    static void click(View v) {
        // The events go through dispatchTouchEvent, so touch listeners and the view's own click
        // handling run as they would for a finger; coordinates are relative to the view.
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        // Up comes 50 ms after down, at the same point.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
    }

    /**
     * For each non-null wrapper field holding a view, prints the field name without its first
     * character. A TextView adds its text and a CompoundButton adds its checked state, so a field
     * _tbenablepassword prints as "tbenablepassword: TEXT [checked]".
     */
    private void show() throws Exception {
        // getFields returns fields in no fixed order, so the lines may come in any order.
        for (Field f : main.class.getFields()) {
            if (!ViewWrapper.class.isAssignableFrom(f.getType()) || f.get(activity.get()) == null)
                continue;
            View v = ((ViewWrapper<?>) f.get(activity.get())).getObject();
            if (v == null)
                continue;
            String line = f.getName().substring(1);
            if (v instanceof TextView)
                line += ": " + ((TextView) v).getText();
            if (v instanceof CompoundButton)
                line += ((CompoundButton) v).isChecked() ? " [checked]" : " [unchecked]";
            System.out.println(line);
        }
    }

    /** The phone's documents provider: each file of this machine, under its path, with the columns a picked document has. */
    public static class Files extends ContentProvider {
        static final String AUTHORITY = "com.wd.technik.launcher.files";

        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores projection, selection and sort and always returns one row for the file at the
         * URI's decoded path. Size and last-modified time come from the file system and are 0 for
         * a missing file.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            File file = new File(uri.getPath());
            MatrixCursor c = new MatrixCursor(new String[] {"_display_name", "mime_type", "_size", "last_modified"});
            c.addRow(new Object[] {file.getName(), getType(uri), file.length(), file.lastModified()});
            return c;
        }

        public String getType(Uri uri) {
            // Guesses from the extension, so /tmp/a.jpg gives image/jpeg; an unknown extension
            // falls back to application/octet-stream.
            String type = URLConnection.guessContentTypeFromName(uri.getPath());
            return type == null ? "application/octet-stream" : type;
        }

        /**
         * Insert returns null, and delete and update change nothing.
         */
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
