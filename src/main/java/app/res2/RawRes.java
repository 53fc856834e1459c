/*
 * Exposes the four raw sound resource ids as non-final static ints copied from R.raw when the
 * class loads.
 */
package app.res2;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.raw fields.
 */
public abstract class RawRes {

    public static int sound_error = R.raw.sound_error;
    public static int sound_one = R.raw.sound_one;
    public static int sound_right = R.raw.sound_right;
    public static int sound_two = R.raw.sound_two;
}
