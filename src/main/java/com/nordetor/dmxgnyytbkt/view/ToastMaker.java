package com.nordetor.dmxgnyytbkt.view;

import com.nordetor.app.util.ToastUtils;

/**
 * ToastUtils under the name the old screens use.
 */
public abstract class ToastMaker extends ToastUtils {
}
