/*
 * Exposes three color ids as non-final static ints, copied from R.color when the class loads.
 */
package app.res2;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.color fields.
 */
public abstract class ColorIds {

    public static int default_text = R.color.default_text;
    public static int right_answer = R.color.right_answer;
    public static int wrong_answer = R.color.wrong_answer;
}
