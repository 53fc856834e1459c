package app.ui.binding;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.layout fields.
 */
public abstract class LayoutIds {

    public static int expandableMenu = R.layout.expandable_menu;
    public static int frameListLayout = R.layout.frame_list_layout;
    public static int frameListLayout2 = R.layout.frame_list_layout2;
    public static int gridPanel = R.layout.grid_panel;
    public static int gridSheet = R.layout.grid_sheet;
}
