/*
 * Base class that every app test extends. Before each test it starts the stub server (once per
 * run), resets the app session and rebinds xutils to the current application. Tests then create a
 * signed-in user with session(), open screens with launch(), and poll with waitFor(), which steps
 * the main looper and also sleeps so that network threads and delayed posts both make progress.
 * The view helpers texts, clickText and lastToast search only the visible view tree, and a failed
 * waitFor reports the latest toast and the server's request log.
 */
package com.nordetor.dmxgnyytbkt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.util.AppSettings;
import com.nordetor.dmxgnyytbkt.application.MyApplication;

import stubserver.StubServer;

/**
 * Shared set-up for the app's tests: the stand-in server on a free port of this machine, the app's
 * server root pointed at it, xutils bound to this test's application, and helpers that run the
 * main looper while the app waits for replies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * One server for the whole run: the app reads its server root once, when its HTTP client class
     * loads. Each test starts with fresh prefs, so it logs in as a new user and shares no state.
     */
    protected static StubServer server;
    /**
     * Reassigned before each test; the helpers that touch prefs or files use it, so they act on
     * the current test's application.
     */
    protected Application app;

    @Before
    public void startServer() throws Exception {
        // The null check keeps one server for all tests, and the apiroot property is set only on
        // that first pass.
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("app.apiroot", server.apiRoot());
        }
        app = RuntimeEnvironment.getApplication();
        coldStart();
        // xutils keeps the first Application it sees; Robolectric makes a new one per test.
        Field field = org.xutils.x.Ext.class.getDeclaredField("app");
        // setAccessible lets the write go through whether or not the field is public; the null
        // target is used because the field is static.
        field.setAccessible(true);
        field.set(null, app);
    }

    /**
     * Runs the main looper until the condition holds, letting the app's clock move on as the
     * real time passes while xutils' threads fetch the replies.
     */
    protected void waitFor(BooleanSupplier condition) {
        // The limit is ten seconds from the first check; each pass advances the looper 20 ms and
        // sleeps 20 ms, so there are about 500 passes before the timeout.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; last toast: " + lastToast() + "; server got: " + server.requests());
            }
            advance(20);
            try {
                // The real sleep gives background threads time to run, since idling the looper
                // alone does not advance them.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A new process: the session object starts empty again. */
    protected static void coldStart() {
        AppSettings.instance = null;
        MyApplication.appSettings = MyApplication.currentUser = AppSettings.getInstance();
    }

    /**
     * This counter is static and counts up from 7001, so each call of session(bookId) in a run
     * gets a new user id: 7001 first, then 7002.
     */
    private static int nextUser = 7001;

    /**
     * A signed-in user with a chosen book, stored as Welcome and the book choice store them
     * (prefs "kaouyu" and the session object). Returns the user id.
     */
    protected int session(int bookId) {
        return session(nextUser++, bookId);
    }

    protected int session(int userId, int bookId) {
        // commit rather than apply, so the prefs are written before the test launches a screen
        // that reads them.
        app.getSharedPreferences("kaouyu", 0).edit().putInt("UserID", userId).putInt("CurBook", bookId)
                .putInt("xieyi", 1).commit();
        MyApplication.appSettings.pageIndex = userId;
        MyApplication.appSettings.curBook = bookId;
        return userId;
    }

    /** A request of another device to the server, as the app sends it: one JsonData form field. */
    protected static String post(String path, String json) throws Exception {
        // Bypasses the app's HTTP client entirely: it sends the JSON form-encoded as the JsonData
        // field and reads the reply as UTF-8 text.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.apiRoot() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("JsonData=" + java.net.URLEncoder.encode(json, "UTF-8")).getBytes("UTF-8"));
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    /** Lets the app's delayed posts (timers, postDelayed) run. */
    protected void advance(long millis) {
        // Runs only the main-looper tasks that fall due within that time; work on other threads is
        // not touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app, type));
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup drives the activity through create, start, postCreate, resume and visible, so its
        // views exist by the time this returns.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    /** The next activity the app asked to start, or null. */
    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Waits until the app starts another activity and returns its intent. */
    protected Intent waitForStart() {
        final Intent[] found = new Intent[1];
        // The lambda keeps the intent it pulls, because nextStarted removes it from the queue and
        // a second call would lose it.
        waitFor(() -> (found[0] = nextStarted()) != null);
        return found[0];
    }

    /** Visible texts of a view tree, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden or gone view skips its whole subtree, so no text inside it is ever listed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Taps the visible text (or the nearest ancestor that listens for taps), as a user would. */
    public static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    public static void clickText(android.app.Dialog dialog, String text) {
        clickText(dialog.getWindow().getDecorView(), text);
    }

    public static void clickText(View root, String text) {
        View view = findText(root, text);
        if (view == null) throw new AssertionError("no visible \"" + text + "\" in " + texts(root));
        // Climbs from the matched text to the nearest ancestor that has a click listener; inside a
        // list row it stops at the AdapterView and performs an item click at that row's position
        // instead.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            if (view.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        // Only an exact match of the whole text counts, and the first match in depth-first order
        // wins.
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Texts of the latest toast: the app's toasts carry their own view. */
    protected static String lastToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) return null;
        // A toast with no view of its own is read through Robolectric's text accessor; one with a
        // view has all its visible texts joined with spaces.
        if (toast.getView() == null) return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return String.join(" ", texts(toast.getView()));
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
