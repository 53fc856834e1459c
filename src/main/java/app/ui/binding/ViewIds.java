package app.ui.binding;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.id fields.
 */
public abstract class ViewIds {

    public static int actionLayout = R.id.actionLayout;
    public static int bodyLayout = R.id.bodyLayout;
    public static int container = R.id.container;
    public static int containerLayout = R.id.containerLayout;
    public static int contentLayout = R.id.contentLayout;
    public static int expandableList = R.id.expandableList;
    public static int fifthButton = R.id.fifthButton;
    public static int footerLayout = R.id.footerLayout;
    public static int fourthButton = R.id.fourthButton;
    public static int frameList = R.id.frameList;
    public static int gridView = R.id.gridView;
    public static int header = R.id.header;
    public static int imageA = R.id.imageA;
    public static int imageB = R.id.imageB;
    public static int imageC = R.id.imageC;
    public static int imageD = R.id.imageD;
    public static int imageE = R.id.imageE;
    public static int imageF = R.id.imageF;
    public static int imageG = R.id.imageG;
    public static int imageH = R.id.imageH;
    public static int listViewId = R.id.listViewId;
    public static int navBar = R.id.navBar;
    public static int panelLayout = R.id.panelLayout;
    public static int primaryButton = R.id.primaryButton;
    public static int secondButton = R.id.secondButton;
    public static int subtitleText = R.id.subtitleText;
    public static int textA = R.id.textA;
    public static int textB = R.id.textB;
    public static int textC = R.id.textC;
    public static int thirdButton = R.id.thirdButton;
    public static int titleBarId = R.id.titleBarId;
    public static int titleText = R.id.titleText;
    public static int toolbarSubtitle = R.id.toolbarSubtitle;
    public static int toolbarTitle = R.id.toolbarTitle;
}
