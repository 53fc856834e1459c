/*
 * Exposes four raw resource ids (right, right3, well and wrong); they stay plain ids until opened
 * as raw resources.
 */
package res;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.raw fields.
 */
public abstract class RawRes {

    public static int right = R.raw.right;
    public static int right3 = R.raw.right3;
    public static int well = R.raw.well;
    public static int wrong = R.raw.wrong;
}
