/*
 * Exposes colour resource ids for the accent, the selected tab and the right and wrong answer
 * states.
 */
package res;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.color fields.
 */
public abstract class ColorIds {

    public static int accentColor = R.color.accentColor;
    /**
     * tab_selected points at colorSelected, the same colour that ColorRes uses for both
     * COLOR_SELECTED and COLOR_CURRENT.
     */
    public static int tab_selected = R.color.colorSelected;
    public static int colorCorrect = R.color.color_correct;

    public static int colorDefault = R.color.color_default;
    public static int colorWrong = R.color.color_wrong;
    public static int colorRight = R.color.color_right;
    public static int right = R.color.right;
    public static int wrong = R.color.wrong;


}
