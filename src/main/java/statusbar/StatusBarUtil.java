/*
 * Wraps ImmersionBar in two ways: static helpers that all end in ImmersionBar.setTitleBar for a
 * given activity and view, and an instance form that holds one ImmersionBar for an activity or a
 * fragment. The instance form is meant to be chained: forActivity or forFragment, then
 * setDarkFont, then apply, which calls init, and later release, which calls destroy. Nothing here
 * tracks that order, so calling release without apply, or setDarkFont after apply, is simply
 * passed on to ImmersionBar.
 */
package statusbar;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.gyf.barlibrary.ImmersionBar;

/**
 * Status bar helpers over ImmersionBar: the screens' title bars sit below the status bar, and
 * forActivity / forFragment give a chained form for fragments.
 */
public class StatusBarUtil {

    /**
     * This is the one ImmersionBar the wrapper drives. setDarkFont returns this so the chain can
     * go on to apply.
     */
    private final ImmersionBar bar;

    /**
     * The constructor is private, so instances come only from forActivity and forFragment.
     */
    private StatusBarUtil(ImmersionBar bar) {
        this.bar = bar;
    }

    /**
     * Returns the ImmersionBar itself, for callers that need options this wrapper does not
     * forward.
     */
    public static ImmersionBar getImmersionBar(Activity activity) {
        return ImmersionBar.with(activity);
    }

    public static StatusBarUtil forActivity(Activity activity) {
        return new StatusBarUtil(ImmersionBar.with(activity));
    }

    public static StatusBarUtil forFragment(Fragment fragment) {
        return new StatusBarUtil(ImmersionBar.with(fragment));
    }

    public StatusBarUtil setDarkFont(boolean isDarkFont) {
        bar.statusBarDarkFont(isDarkFont);
        return this;
    }

    /**
     * Nothing set through setDarkFont takes effect until init runs here.
     */
    public void apply() {
        bar.init();
    }

    public void release() {
        bar.destroy();
    }

    /**
     * All twenty-three static helpers below call this one with the same arguments, so despite
     * names such as setColor or setStatusBarColor none of them sets a colour; any change here
     * changes every one of them.
     */
    public static void setTitleBar(Activity activity, View view) {
        ImmersionBar.setTitleBar(activity, view);
    }

    public static void setupTransparent(Activity activity, View view) {
        setTitleBar(activity, view);
    }

    public static void applyImmersion(Activity activity, View view) {
        setTitleBar(activity, view);
    }

    public static void applyImmersive(Activity activity, View view) {
        setTitleBar(activity, view);
    }

    public static void setStatusBarView(Activity activity, View view) {
        setTitleBar(activity, view);
    }

    /**
     * Takes a view, not a colour: like the helpers around it, it only calls setTitleBar.
     */
    public static void setStatusBarColor(Activity activity, View view) {
        setTitleBar(activity, view);
    }

    public static void setColor(Activity activity, View view) {
        setTitleBar(activity, view);
    }

    public static void setStatusBarPadding(Activity activity, View view) {
        setTitleBar(activity, view);
    }

    public static void applyTopPadding(Activity activity, View view) {
        setTitleBar(activity, view);
    }

    public static void setupStatusBar(Activity activity, View view) {
        setTitleBar(activity, view);
    }

    public static void applyToolbar(Activity activity, View view) {
        setTitleBar(activity, view);
    }

    public static void applyToolbarPadding(Activity activity, View view) {
        setTitleBar(activity, view);
    }

    public static void applyTo(Activity activity, View view) {
        setTitleBar(activity, view);
    }

    public static void setImmersiveView(Activity activity, View view) {
        setTitleBar(activity, view);
    }

    public static void applyTitleBar(Activity activity, View view) {
        setTitleBar(activity, view);
    }

    public static void applyStatusBarPadding(Activity activity, View view) {
        setTitleBar(activity, view);
    }

    public static void applyStatusBar(Activity activity, View view) {
        setTitleBar(activity, view);
    }

    public static void blendTo(Activity activity, View view) {
        setTitleBar(activity, view);
    }

    public static void setBarColor(Activity activity, View view) {
        setTitleBar(activity, view);
    }

    public static void setStatusBar(Activity activity, View view) {
        setTitleBar(activity, view);
    }

    public static void setTopInset(Activity activity, View view) {
        setTitleBar(activity, view);
    }

    public static void setTransparentBar(Activity activity, View view) {
        setTitleBar(activity, view);
    }

    public static void setImmersionView(Activity activity, View view) {
        setTitleBar(activity, view);
    }

    public static void setTopPadding(Activity activity, View view) {
        setTitleBar(activity, view);
    }
}
