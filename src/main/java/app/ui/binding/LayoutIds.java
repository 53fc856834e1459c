/*
 * Maps layout resources to the names the binding classes use. Each field is a non-final static
 * int, set from R.layout when the class first loads.
 */
package app.ui.binding;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.layout fields.
 */
public abstract class LayoutIds {

    public static int contentLayout = R.layout.content_layout;
    public static int expandableMenu = R.layout.expandable_menu;
    public static int frameListLayout = R.layout.frame_list_layout;
    public static int frameListLayout2 = R.layout.frame_list_layout2;
    public static int gridPanel = R.layout.grid_panel;
    public static int gridSheet = R.layout.grid_sheet;
    /**
     * The field name and the resource name differ here: this field holds list_scroll_page.
     */
    public static int listScrollLayout = R.layout.list_scroll_page;
    public static int videoDetailLayout = R.layout.video_detail_layout;
    /**
     * This field holds activity_do_main, the layout that ActivityDoMainBinding inflates.
     */
    public static int videoPlayerLayout = R.layout.activity_do_main;

    public static int flowTagLayout = R.layout.flow_tag_layout;
    public static int flowTagsLayout = R.layout.flow_tags_layout;
    public static int frameList = R.layout.frame_list;
    public static int scrollListLayout = R.layout.scroll_list_layout;
    /**
     * listPanel holds list_panel3.
     */
    public static int listPanel = R.layout.list_panel3;

    public static int gridDialog = R.layout.grid_dialog;
    public static int gridPanelLayout = R.layout.grid_panel_layout;
}
