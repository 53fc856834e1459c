package app.ui.binding;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.id fields.
 */
public abstract class ViewIds {

    public static int actionLayout = R.id.actionLayout;
    public static int containerLayout = R.id.containerLayout;
    public static int gridView = R.id.gridView;
    public static int navBar = R.id.navBar;
    public static int subtitleText = R.id.subtitleText;
    public static int titleText = R.id.titleText;
    public static int backButton = R.id.backButton;
    public static int editButton = R.id.editButton;
    public static int listHeaderLayout = R.id.listHeaderLayout;
    public static int listSubtitleText = R.id.listSubtitleText;
    public static int listTitleText = R.id.listTitleText;
    public static int listView = R.id.listView;
    public static int titleView = R.id.titleView;
}
