/*
 * Maps permissions to app-op names and notes proxy ops through AppOpsManager on API 23 and higher,
 * returning fixed fallback values on older SDKs.
 */
package app.compat;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;

/**
 * Compat utilities for {@link AppOpsManager}.
 */
public abstract class AppOpsCompat {

    public static String permissionToOp(String permission) {
        if (Build.VERSION.SDK_INT >= 23) {
            return AppOpsManager.permissionToOp(permission);
        }
        // Below API 23 the result is null, so callers must treat null as no op.
        return null;
    }

    /**
     * Wrapper for {@link AppOpsManager#noteProxyOpNoThrow(String, String)}.
     */
    public static int noteProxyOp(Context context, String op, String packageName) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getSystemService(AppOpsManager.class)
                    .noteProxyOpNoThrow(op, packageName);
        }
        // Below API 23 reports MODE_IGNORED rather than allowed, and no system service is fetched.
        return AppOpsManager.MODE_IGNORED;
    }
}
