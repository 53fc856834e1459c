/*
 * Exposes colour ids for the spelling states (blank, right, wrong) and for correct, default and
 * error text, each pointing at a distinct R.color field.
 */
package res;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.color fields.
 */
public abstract class Colors {

    public static int spell_blank = R.color.spell_blank;
    public static int spell_right = R.color.spell_right;
    public static int spell_wrong = R.color.spell_wrong;
    public static int correct_color = R.color.correct_color;
    public static int default_text_color = R.color.default_text_color;
    public static int error_color = R.color.error_color;
}
