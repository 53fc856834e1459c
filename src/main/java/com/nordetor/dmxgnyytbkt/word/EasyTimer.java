/*
 * Wraps PeriodicTask with a CallBack subtype and stop(), for callers that use these names.
 */
package com.nordetor.dmxgnyytbkt.word;

import com.nordetor.app.util.PeriodicTask;

/** PeriodicTask under the name the recording screens use: starts itself, ticks every delay ms. */
public class EasyTimer extends PeriodicTask {
    public interface CallBack extends PeriodicTask.Executable {
    }

    public EasyTimer(int delayMillis, CallBack callBack) {
        super(delayMillis, callBack);
    }

    /**
     * Only forwards to cancel(); it adds no state of its own.
     */
    public void stop() {
        cancel();
    }
}
