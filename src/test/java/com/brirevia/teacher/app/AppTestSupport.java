package com.brirevia.teacher.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import server.Handler;
import server.SchoolServer;

/** The stub school server for the test JVM, and waiting on the app's background work. */
public final class AppTestSupport {
    private static SchoolServer server;

    private AppTestSupport() {
    }

    /** Starts the server once, points the app at it and reloads its seed. */
    public static synchronized SchoolServer server() {
        try {
            if (server == null) {
                server = new SchoolServer();
                server.start(0);
                server.useForApp();
            }
            server.store().reset();
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds; fails after 30 s (a loaded machine is slow). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until no request of the app is under way and every answer has landed,
     * so that none reaches the next test's reset server (its "token expired" would log that test out).
     */
    public static void settle() {
        waitFor("the app's requests", () -> Api.EXECUTOR.getActiveCount() == 0 && Api.EXECUTOR.getQueue().isEmpty()
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /**
     * Makes the server answer the path half a second late, waiting on the store so that other
     * requests get through meanwhile. Returns the path's own handler, for the test to give back.
     */
    public static Handler answerLate(SchoolServer server, String path) {
        Handler handler = server.handler(path);
        server.route(path, req -> {
            try {
                synchronized (server.store()) {
                    server.store().wait(500);
                }
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return handler.handle(req);
        });
        return handler;
    }

    /** Logs the seeded teacher (王老师, 1001) in with a token from the server. */
    public static void logIn(SchoolServer server) {
        AccountHelper.logout();
        JsonObject t = server.store().teacher(1001);
        AccountHelper.login(server.store().issueToken(t), "13800000001", "", "1001", "1", "王老师");
    }

    /** The view under root whose text or hint is the given text; fails when there is none. */
    public static View byText(View root, String text) {
        View found = find(root, text);
        if (found == null) {
            throw new AssertionError("no view shows " + text);
        }
        return found;
    }

    /** Whether a view under root shows the text. */
    public static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && v.isShown()) {
            TextView t = (TextView) v;
            if (text.contentEquals(t.getText()) || (t.getHint() != null && text.contentEquals(t.getHint()))) {
                return v;
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Taps the view that shows the text, as a person would: the touch goes to it or its nearest clickable parent. */
    public static void tap(View root, String text) {
        View v = byText(root, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the field whose hint (or text) is the given text. */
    public static void type(View root, String hint, String value) {
        ((TextView) byText(root, hint)).setText(value);
    }

    /** The window of the dialog shown last. */
    public static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The window content of an activity. */
    public static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity of the given class and starts it as Android would. */
    public static <T extends Activity> T follow(Class<T> type) {
        Intent[] next = new Intent[1];
        waitFor("start of " + type.getSimpleName(), () -> {
            Intent i = nextStarted();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                next[0] = i;
            }
            return next[0] != null;
        });
        return launch(type, next[0]);
    }

    /** Starts an activity as Android would: it becomes the top of the app's task, then is created and resumed. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), type);
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }
}
