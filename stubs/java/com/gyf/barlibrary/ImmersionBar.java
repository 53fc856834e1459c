package com.gyf.barlibrary;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for com.gyf.barlibrary.ImmersionBar (ImmersionBar 2.x, not on Maven Central): the
 * called members only. The status bar keeps the theme's look, so every call is a
 * no-op.
 */
public class ImmersionBar {

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar();
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar();
    }

    public static void setTitleBar(Activity activity, View... view) {
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        return this;
    }

    public ImmersionBar titleBar(int viewId) {
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        return this;
    }

    public ImmersionBar statusBarColorTransformEnable(boolean enable) {
        return this;
    }

    /**
     * Applies nothing, whereas the library's init writes the chained settings to the window.
     */
    public void init() {
    }

    public void destroy() {
    }
}
