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
    public static int container = R.id.container;
    public static int dialogFooter = R.id.dialogFooter;
    public static int header = R.id.header;
    public static int icon1 = R.id.icon1;
    public static int icon10 = R.id.icon10;
    public static int icon2 = R.id.icon2;
    public static int icon3 = R.id.icon3;
    public static int icon4 = R.id.icon4;
    public static int icon5 = R.id.icon5;
    public static int icon6 = R.id.icon6;
    public static int icon7 = R.id.icon7;
    public static int icon8 = R.id.icon8;
    public static int icon9 = R.id.icon9;
    public static int primaryButton = R.id.primaryButton;
    public static int row1 = R.id.row1;
    public static int row2 = R.id.row2;
    public static int row3 = R.id.row3;
    public static int row4 = R.id.row4;
    public static int row5 = R.id.row5;
    public static int section1 = R.id.section1;
    public static int section2 = R.id.section2;
    public static int section3 = R.id.section3;
    public static int section4 = R.id.section4;
    public static int section5 = R.id.section5;
}
