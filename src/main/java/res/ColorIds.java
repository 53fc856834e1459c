package res;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.color fields.
 */
public abstract class ColorIds {

    public static int accentColor = R.color.accentColor;
    public static int tab_selected = R.color.colorSelected;
}
