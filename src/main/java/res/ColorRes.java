/*
 * Exposes colour resource ids for labels, for text states, and for the default, right, wrong,
 * selected and unselected colours.
 */
package res;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.color fields.
 */
public abstract class ColorRes {

    public static int activatedColor = R.color.activatedColor;
    public static int dividerColor = R.color.dividerColor;
    public static int labelBackground = R.color.labelBackground;
    public static int labelTextColor = R.color.labelTextColor;
    public static int selectedTextColor = R.color.selectedTextColor;
    public static int ti_button_text_color = R.color.ti_button_text_color;
    public static int unselectedSubTextColor = R.color.unselectedSubTextColor;
    public static int unselectedTextColor = R.color.unselectedTextColor;
    /**
     * The upper-case names cover only five colours. COLOR_SELECTED and COLOR_CURRENT share
     * colorSelected, COLOR_DEFAULT and COLOR_TITLE share colorDefault, and COLOR_UNSELECTED and
     * COLOR_SUBTITLE share colorUnselected, so changing one of those resources changes both names.
     */
    public static int COLOR_DEFAULT = R.color.colorDefault;
    public static int COLOR_RIGHT = R.color.text_right;
    public static int COLOR_WRONG = R.color.text_wrong;
    public static int COLOR_SELECTED = R.color.colorSelected;
    public static int COLOR_UNSELECTED = R.color.colorUnselected;
    public static int COLOR_CURRENT = R.color.colorSelected;
    public static int COLOR_TITLE = R.color.colorDefault;
    public static int COLOR_SUBTITLE = R.color.colorUnselected;
}
