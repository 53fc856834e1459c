package res;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.drawable fields.
 */
public abstract class Drawables {

    public static int nav_tab_selected = R.drawable.nav_tab_selected;
    public static int nav_tab_unselected = R.drawable.nav_tab_unselected;
    public static int placeholder = R.drawable.placeholder;
    public static int qrcode_logo = R.drawable.qrcode_logo;
}
