/*
 * Static wrappers that forward Activity calls for transitions, recreation, permission requests,
 * starting activities and finishing, branching on Build.VERSION.SDK_INT where behaviour differs by
 * platform level. Most methods delegate directly. recreateActivity, requestPermissionsCompat and
 * shouldShowRationale choose a path by SDK level. Below API 23 the permission path posts a task to
 * the main looper that checks each permission with PackageManager and reports through
 * PermissionResultCallback. Callbacks are found by instanceof checks on the activity itself, so
 * the class holds no state between calls.
 */
package app.compat;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import app.loader.DrawableLoader;

/**
 * Helper for accessing features in {@link Activity}.
 */
public abstract class ActivityHelper extends DrawableLoader {

    /**
     * Implemented by an activity to get results from requestPermissionsCompat below API 23; on API
     * 23 and higher this class never calls it and the platform delivers results instead.
     */
    public interface PermissionResultCallback {
        void onRequestPermissionsResult(int requestCode, String[] permissions,
                int[] grantResults);
    }

    public static void clearExitSharedElementCallback(Activity activity,
            SharedElementHandler callback) {
        activity.setExitSharedElementCallback(null);
    }

    public static void postponeTransition(Activity activity) {
        activity.postponeEnterTransition();
    }

    /**
     * Returns null on every call, so callers must handle a null host.
     */
    public static TransitionHost getTransitionHost() {
        return null;
    }

    public static void finishAfterTransitionCompat(Activity activity) {
        activity.finishAfterTransition();
    }

    public static void clearEnterSharedElementCallback(Activity activity,
            SharedElementHandler callback) {
        activity.setEnterSharedElementCallback(null);
    }

    /**
     * Recreates the activity. Below API 28 the recreator is tried first and
     * {@link Activity#recreate()} is only called if it did not handle it.
     */
    public static void recreateActivity(Activity activity) {
        if (Build.VERSION.SDK_INT >= 28) {
            activity.recreate();
        } else if (!ActivityRecreator.recreate(activity)) {
            activity.recreate();
        }
    }

    /**
     * Optional hook on the activity, called with the request code before the platform request on
     * API 23 and higher; anything it throws reaches the caller and requestPermissions is not
     * reached.
     */
    public interface RequestCodeValidator {
        void validateRequestPermissionsRequestCode(int requestCode);
    }

    /**
     * Below API 23, an activity that does not implement PermissionResultCallback gets nothing: the
     * request is dropped and no result is ever delivered.
     */
    public static void requestPermissionsCompat(final Activity activity, final String[] permissions,
            final int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (activity instanceof RequestCodeValidator) {
                ((RequestCodeValidator) activity).validateRequestPermissionsRequestCode(
                        requestCode);
            }
            activity.requestPermissions(permissions, requestCode);
        } else if (activity instanceof PermissionResultCallback) {
            // Below API 23, report the current grant state on the main thread.
            Handler handler = new Handler(Looper.getMainLooper());
            // Posting defers the callback until after the caller returns, so results arrive
            // asynchronously rather than inside requestPermissionsCompat.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // One slot per permission, in the same order; two permissions give a result
                    // array of length 2, and an empty permissions array still reaches the callback
                    // with an empty result.
                    final int[] grantResults = new int[permissions.length];
                    final PackageManager packageManager = activity.getPackageManager();
                    final String packageName = activity.getPackageName();

                    final int permissionCount = permissions.length;
                    for (int i = 0; i < permissionCount; i++) {
                        // checkPermission returns PERMISSION_GRANTED or PERMISSION_DENIED as of
                        // when the posted task runs, not when the request was made.
                        grantResults[i] = packageManager.checkPermission(
                                permissions[i], packageName);
                    }

                    ((PermissionResultCallback) activity).onRequestPermissionsResult(
                            requestCode, permissions, grantResults);
                }
            });
        }
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode,
            Bundle options) {
        activity.startActivityForResult(intent, requestCode, options);
    }

    public static void finishAffinityCompat(Activity activity) {
        activity.finishAffinity();
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        if (Build.VERSION.SDK_INT >= 23) {
            return activity.shouldShowRequestPermissionRationale(permission);
        }
        // Below API 23 this always returns false.
        return false;
    }

    public interface TransitionHost {
    }

    public static void startPostponedEnterTransition(Activity activity) {
        activity.startPostponedEnterTransition();
    }

    /**
     * SendIntentException from the platform is not caught and passes to the caller.
     */
    public static void startIntentSenderCompat(Activity activity, IntentSender intent,
            int requestCode, Intent fillInIntent, int flagsMask, int flagsValues,
            int extraFlags, Bundle options)
            throws IntentSender.SendIntentException
    {
        activity.startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask,
                flagsValues, extraFlags, options);
    }
}
