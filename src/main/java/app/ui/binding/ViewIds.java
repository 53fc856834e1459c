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

    public static int actionButton = R.id.actionButton;
    public static int actionText = R.id.actionText;
    public static int button1Id = R.id.button1Id;
    public static int clearButton = R.id.clearButton;
    public static int flowLayoutId = R.id.flowLayoutId;
    public static int flowTagButtonId = R.id.flowTagButtonId;
    public static int flowTitleText = R.id.flowTitleText;
    public static int footer = R.id.footer;
    public static int header = R.id.header;
    public static int hintText = R.id.hintText;
    public static int historyFlow = R.id.historyFlow;
    public static int iconEnd = R.id.iconEnd;
    public static int iconStart = R.id.iconStart;
    public static int list = R.id.list;
    public static int listViewId = R.id.listViewId;
    public static int scrollList = R.id.scrollList;
    public static int submitButton = R.id.submitButton;
    public static int tagFlow = R.id.tagFlow;
}
