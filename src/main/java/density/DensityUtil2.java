/*
 * All five dp methods return the same rounded dpToPx result under different names, and the screen
 * size comes from the current display metrics.
 */
package density;

import android.content.Context;

/**
 * dp to pixels and the screen size, from the context's display metrics.
 */
public class DensityUtil2 {

    public static int dpToPx(Context context, float dp) {
        // Adds 0.5 before the int cast to round positive values to nearest: at density 2.75, 10 dp
        // is 27.5 + 0.5 = 28.0, giving 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
