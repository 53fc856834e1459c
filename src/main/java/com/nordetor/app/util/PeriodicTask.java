/*
 * Repeats a callback on a Handler: construction schedules the first run after delayMillis, each
 * run reschedules itself with the same delay, and cancel breaks the chain.
 */
package com.nordetor.app.util;

import android.os.Handler;

public class PeriodicTask {
    public final long delayMillis;
    public final Executable action;
    public Handler handler;
    public Runnable task;
    public boolean cancelled;

    public PeriodicTask(long delayMillis, Executable action) {
        this.delayMillis = delayMillis;
        this.action = action;
        start();
    }

    public final void start() {
        cancelled = false;
        // The no-argument Handler binds to the calling thread's Looper, so start must be called on
        // a thread that has one, and action then runs on that thread.
        handler = new Handler();
        task = new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    action.execute();
                    handler.postDelayed(task, delayMillis);
                }
            }
        };
        handler.postDelayed(task, delayMillis);
    }

    public void cancel() {
        cancelled = true;
        handler.removeCallbacksAndMessages(null);
    }

    public interface Executable {
        void execute();
    }
}
