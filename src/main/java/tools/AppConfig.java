/*
 * Reads and sets one activity window's brightness on a 0..255 scale, converting to and from the
 * window's 0..1 float.
 */
package tools;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/** The full-screen player's brightness, 0..255, kept on the activity's window. */
public class AppConfig {

    /** The window's own brightness, or the system setting while the window follows it. */
    public static int getBrightness(Activity activity) {
        float own = activity.getWindow().getAttributes().screenBrightness;
        // A negative screenBrightness means the window follows the system setting; otherwise the
        // value is scaled, so 0.5 becomes Math.round(127.5), which is 128.
        if (own >= 0) return Math.round(own * 255);
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
    }

    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The value is clamped to 1..255 before scaling, so 0 gives 1/255 and 300 gives 1.0; once
        // a window value is stored, getBrightness stops reading the system setting.
        lp.screenBrightness = Math.max(1, Math.min(255, brightness)) / 255f;
        activity.getWindow().setAttributes(lp);
    }
}
