package com.wd.technik;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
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
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Runs the app with Robolectric as its host, doing the host's part: launches main with all-files
 * access granted, as the phone's settings would; creates serverservice when the app starts it and
 * destroys it when the app stops it; keeps the main looper running; and reads standard input a line
 * at a time: click NAME, type NAME TEXT, show, quit (NAME as in main's field _NAME and the layout).
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    private ActivityController<main> activity;

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        final LinkedBlockingQueue<String> commands = new LinkedBlockingQueue<String>();
        Thread reader = new Thread(new Runnable() {
            public void run() {
                try {
                    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
                    for (String line; (line = in.readLine()) != null; )
                        commands.add(line);
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                }
                commands.add("quit");
            }
        });
        reader.setDaemon(true);
        reader.start();
        activity = Robolectric.buildActivity(main.class).setup();
        ShadowApplication host = shadowOf(app);
        ServiceController<serverservice> service = null;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent started = host.getNextStartedService();
            if (started != null) {
                if (service == null)
                    service = Robolectric.buildService(serverservice.class, started).create();
                service.withIntent(started).startCommand(0, 0);
            }
            if (host.getNextStoppedService() != null && service != null) {
                service.destroy();
                service = null;
            }
            String line = commands.poll(20, TimeUnit.MILLISECONDS);
            if (line == null || line.trim().isEmpty())
                continue;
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
                    case "quit":
                        activity.pause().stop().destroy();
                        if (service != null)
                            service.destroy();
                        return;
                    default:
                        System.out.println("commands: click NAME, type NAME TEXT, show, quit");
                }
            } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
                System.out.println(e.getMessage());
            }
        }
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
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
    }

    private void show() throws Exception {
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
}
