package app.ui.binding;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.layout fields.
 */
public abstract class LayoutIds {

    public static int contentLayout = R.layout.content_layout;
    public static int gridPanel = R.layout.grid_panel;
    public static int gridSheet = R.layout.grid_sheet;
    public static int listScrollLayout = R.layout.list_scroll_page;
    public static int videoDetailLayout = R.layout.video_detail_layout;
    public static int videoPlayerLayout = R.layout.activity_do_main;
}
