/*
 * Adds alias methods over SessionUtil's getLwordRdJg and setLwordRdJg; both getters here return
 * the same stored value.
 */
package com.nordetor.app.util;

/**
 * The "kaouyu" preferences under the name most screens use; every member is SessionUtil's.
 */
public abstract class AppPrefs extends SessionUtil {

    /** The dictation interval (lword_rd_jg) under the names the dictation screens use. */
    public static int getIntervalMillis(android.content.Context context) {
        return getLwordRdJg(context);
    }

    /**
     * Writes through setLwordRdJg, so the new value shows in all three getters.
     */
    public static void setIntervalMillis(android.content.Context context, int num) {
        setLwordRdJg(context, num);
    }

    public static int getLwordRdInterval(android.content.Context context) {
        return getLwordRdJg(context);
    }
}
