package app.ui.binding;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.layout fields.
 */
public abstract class LayoutIds {

    public static int gridPanel = R.layout.grid_panel;
    public static int gridSheet = R.layout.grid_sheet;
    public static int listPanel = R.layout.list_panel3;
    public static int gridDialog = R.layout.grid_dialog;
    public static int gridPanelLayout = R.layout.grid_panel_layout;
}
