package rationale;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Whether the system wants a reason shown before asking again for a permission.
 */
public class RationaleChecker {

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
