package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * ContextCompat under the name AudioRecorder and AppUtils use.
 */
public class DrawableLoader extends ContextCompat {

    public static int checkPermission(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }
}
