/*
 * Runs the app's first-run flow under Robolectric as a runnable walk rather than an assertion
 * test. follow waits for each intent the app starts, resolves its component class by name and
 * launches it, so the loop advances exactly one screen per started intent until MainActivity
 * appears. show lets posted work run for 100 ms and then prints the activity's class and texts.
 */
package com.nordetor.dmxgnyytbkt;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

/**
 * The start command's host (README): not a test, so the plain test run leaves it out. It plays
 * the Android host under Robolectric against the stand-in server: launches WelcomeActivity, starts
 * each screen the app asks for, and prints it. Its only user actions are the ones the flow waits
 * for: accepting the agreement and picking a book.
 */
public class StartApp extends AppTestBase {
    private Activity show(Activity activity) {
        advance(100);
        System.out.println("== " + activity.getClass().getName());
        for (String text : texts(activity)) System.out.println("   " + text);
        return activity;
    }

    private Activity follow() throws Exception {
        Intent intent = waitForStart();
        // asSubclass throws ClassCastException if the started component is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return launch(type, intent);
    }

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server on " + server.apiRoot());
        WelcomeActivity welcome = (WelcomeActivity) show(launch(WelcomeActivity.class));
        welcome.binding.skipButton.performClick();      // the user accepts the agreement
        // The next start is awaited only after the server has logged a request from the app.
        waitFor(() -> !server.requests().isEmpty());
        Activity screen = show(follow());               // LoginActivity
        while (!(screen instanceof com.nordetor.dmxgnyytbkt.main.MainActivity)) {
            screen = follow();
            if (screen instanceof com.nordetor.dmxgnyytbkt.book.BookActivity) {
                final Activity books = screen;
                // The book screens are tapped only after enough texts have appeared, and the last
                // text shown is the one chosen.
                waitFor(() -> texts(books).size() > 3);
                show(books);
                clickText(books, texts(books).get(texts(books).size() - 1));   // the user picks a series
            } else if (screen instanceof com.nordetor.dmxgnyytbkt.book.BookDetailActivity) {
                final Activity detail = screen;
                waitFor(() -> texts(detail).size() > 1);
                show(detail);
                clickText(detail, texts(detail).get(texts(detail).size() - 1));  // and a book
            } else {
                show(screen);
            }
        }
    }
}
