/*
 * Runs runtime permission requests with the system: showRequest asks at once or first shows a
 * reason dialog, the activity's result callback passes the answer to handleResult, which sorts it
 * into granted and denied lists for each listener given. isPermanentlyDenied lets a screen decide
 * after a denial whether to point the user to settings.
 */
package permission;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions: asks the system (after a reason dialog when the system wants one) and
 * hands the answer to the screens as granted and denied lists.
 */
public class PermissionHelper {

    public interface PermissionResultListener {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static void showRequest(final PermissionRequest request) {
        final Activity activity = request.activity;
        boolean rationale = false;
        // The loop does not stop at the first hit; one permission that wants a reason is enough to
        // show the dialog for all of them.
        for (String perm : request.permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                rationale = true;
            }
        }
        if (!rationale) {
            ActivityCompat.requestPermissions(activity, request.permissions, request.requestCode);
            return;
        }
        // Not cancelable, so back or outside taps do nothing and the dialog ends only through one
        // of its two buttons.
        new AlertDialog.Builder(activity)
                .setMessage(request.message)
                .setCancelable(false)
                .setPositiveButton(request.positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(activity, request.permissions, request.requestCode);
                    }
                })
                .setNegativeButton(request.negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining skips the system prompt and reports every requested permission
                        // as denied, but only when the activity implements the listener.
                        if (activity instanceof PermissionResultListener) {
                            ((PermissionResultListener) activity).onPermissionsDenied(request.requestCode, Arrays.asList(request.permissions));
                        }
                    }
                })
                .show();
    }

    public static void handleResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // permissions and grantResults are read as parallel arrays: [CAMERA, RECORD_AUDIO] with
        // [GRANTED, DENIED] gives granted [CAMERA] and denied [RECORD_AUDIO].
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // Each listener receiver gets granted first, then denied, and an empty list is never
        // reported; other receivers are skipped, and an empty permission array calls nothing.
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionResultListener) {
                if (!granted.isEmpty()) {
                    ((PermissionResultListener) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionResultListener) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
        }
    }

    /**
     * True when the system will no longer ask for one of these (denied with "don't ask again").
     */
    public static boolean isPermanentlyDenied(Activity activity, List<String> perms) {
        // True as soon as one permission shows no rationale; an empty list returns false.
        for (String perm : perms) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                return true;
            }
        }
        return false;
    }
}
