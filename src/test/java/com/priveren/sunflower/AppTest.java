package com.priveren.sunflower;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.priveren.sunflower.activity.HomeActivity;
import com.priveren.sunflower.db.DatabaseHelper;
import com.priveren.sunflower.stubs.ApiServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Shared steps of the tests: start screens the way the system does, tap with the debounce passed,
 * read back what a screen shows and what the app stored.
 */
public abstract class AppTest {

    /** The API stand-in, up for every test; the app's API base points at it. */
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        // DatabaseHelper keeps its first instance in a static field, which outlives a test's app.
        java.lang.reflect.Field instance = com.priveren.sunflower.db.DatabaseHelper.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        if (instance.get(null) != null) {
            ((com.priveren.sunflower.db.DatabaseHelper) instance.get(null)).close();
        }
        instance.set(null, null);
        // Installed with target SDK 22, the app holds every permission its manifest asks for.
        android.content.pm.PackageInfo info = app().getPackageManager()
                .getPackageInfo(app().getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS);
        shadowOf(app()).grantPermissions(info.requestedPermissions);
        server = ApiServer.start();
        System.setProperty(ApiServer.BASE_PROPERTY, server.baseUrl());
    }

    @After
    public void stopServer() throws Exception {
        // A fresh process per test: requests still under way (and their retries) end with the test.
        for (String name : new String[] {"httpClient", "instance"}) {
            java.lang.reflect.Field field = com.priveren.sunflower.service.ApiClient.class.getDeclaredField(name);
            field.setAccessible(true);
            if (field.get(null) instanceof com.loopj.android.http.AsyncHttpClient) {
                ((com.loopj.android.http.AsyncHttpClient) field.get(null)).cancelAllRequests(true);
            }
            field.set(null, null);
        }
        server.stop();
        System.clearProperty(ApiServer.BASE_PROPERTY);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts an activity from an intent, as the system does after startActivity. */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** Home from the launcher, as a user starts the app. */
    protected static HomeActivity launchHome() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(HomeActivity.class, launcher);
    }

    /** Home from the launcher; the guide it opens on a first start is passed over. */
    protected static HomeActivity home() {
        HomeActivity home = launchHome();
        shadowOf(home).getNextStartedActivity();
        return home;
    }

    /** Starts the screen that the given activity asked for last and checks its class. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + next);
        }
        return start(type, next);
    }

    /** A user's tap: past the app's double-tap guard, then the main looper runs what it posted. */
    protected static void tap(View view) {
        pastDoubleTapGuard();
        if (!view.performClick()) {
            throw new AssertionError("view has no click listener: " + view);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: answers from the network arrive on it. */
    protected static void await(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets answers already on their way reach the main looper. */
    protected static void settle() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** The app's double-tap guard keeps the last tap's time process-wide: a user's next tap comes later. */
    protected static void pastDoubleTapGuard() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        try {
            java.lang.reflect.Field last = com.priveren.sunflower.Utility.DialogHelper.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The text a text view shows. */
    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.findViewById(id));
    }

    protected static String text(Dialog dialog, int id) {
        return text(dialog.findViewById(id));
    }

    /** The rows of a query on the app's database, each as its columns joined by '|'. */
    protected static List<String> rows(String sql, String... args) {
        List<String> out = new ArrayList<>();
        try (Cursor c = DatabaseHelper.getInstance(app()).getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    row.append(i == 0 ? "" : "|").append(c.getString(i));
                }
                out.add(row.toString());
            }
        }
        return out;
    }

    /** How many rows a query on the app's database gives. */
    protected static int count(String sql, String... args) {
        try (Cursor c = DatabaseHelper.getInstance(app()).getReadableDatabase().rawQuery(sql, args)) {
            return c.getCount();
        }
    }
}
