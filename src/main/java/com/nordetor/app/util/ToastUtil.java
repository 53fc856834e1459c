package com.nordetor.app.util;

/**
 * ToastUtils under the name most screens use.
 */
public abstract class ToastUtil extends ToastUtils {
}
