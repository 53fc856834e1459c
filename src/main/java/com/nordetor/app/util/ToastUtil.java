/*
 * Gives ToastUtils' members this name and adds debug logging under the tag ToastUtil.
 */
package com.nordetor.app.util;

import android.util.Log;

/**
 * ToastUtils under the name most screens use.
 */
public abstract class ToastUtil extends ToastUtils {

    public static void log(String text) {
        Log.d("ToastUtil", text);
    }
}
