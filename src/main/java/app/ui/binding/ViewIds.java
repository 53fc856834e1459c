package app.ui.binding;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.id fields.
 */
public abstract class ViewIds {

    public static int actionLayout = R.id.actionLayout;
    public static int container = R.id.container;
    public static int containerLayout = R.id.containerLayout;
    public static int gridView = R.id.gridView;
    public static int navBar = R.id.navBar;
    public static int subtitleText = R.id.subtitleText;
    public static int titleText = R.id.titleText;
    public static int toolbarSubtitle = R.id.toolbarSubtitle;
    public static int toolbarTitle = R.id.toolbarTitle;
}
