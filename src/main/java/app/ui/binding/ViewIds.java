package app.ui.binding;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.id fields.
 */
public abstract class ViewIds {

    public static int actionBarLayoutId = R.id.actionBarLayoutId;
    public static int actionLayout = R.id.actionLayout;
    public static int bodyLayoutId = R.id.bodyLayoutId;
    public static int bottomLayoutId = R.id.bottomLayoutId;
    public static int buttonId = R.id.buttonId;
    public static int closeIconId = R.id.closeIconId;
    public static int containerLayout = R.id.containerLayout;
    public static int contentLayout = R.id.contentLayout;
    public static int contentScrollId = R.id.contentScrollId;
    public static int controlsLayoutId = R.id.controlsLayoutId;
    public static int coverImageId = R.id.coverImageId;
    public static int eighteenthRow = R.id.eighteenthRow;
    public static int eighthRow = R.id.eighthRow;
    public static int eleventhRow = R.id.eleventhRow;
    public static int fifteenthRow = R.id.fifteenthRow;
    public static int fifthRow = R.id.fifthRow;
    public static int firstRow = R.id.firstRow;
    public static int footerLayout = R.id.footerLayout;
    public static int footerLayoutId = R.id.footerLayoutId;
    public static int fourteenthRow = R.id.fourteenthRow;
    public static int fourthRow = R.id.fourthRow;
    public static int gridView = R.id.gridView;
    public static int header = R.id.header;
    public static int headerLayout = R.id.headerLayout;
    public static int headerLayoutId = R.id.headerLayoutId;
    public static int iconImage = R.id.iconImage;
    public static int iconImageId = R.id.iconImageId;
    public static int infoTextId = R.id.infoTextId;
    public static int label1Text = R.id.label1Text;
    public static int label1TextId = R.id.label1TextId;
    public static int label2Text = R.id.label2Text;
    public static int label2TextId = R.id.label2TextId;
    public static int label3Text = R.id.label3Text;
    public static int label3TextId = R.id.label3TextId;
    public static int label4Text = R.id.label4Text;
    public static int label5Text = R.id.label5Text;
    public static int label6Text = R.id.label6Text;
    public static int label7Text = R.id.label7Text;
    public static int listViewId = R.id.listViewId;
    public static int navBar = R.id.navBar;
    public static int nineteenthRow = R.id.nineteenthRow;
    public static int ninthRow = R.id.ninthRow;
    public static int pauseIconId = R.id.pauseIconId;
    public static int playIconId = R.id.playIconId;
    public static int row1LayoutId = R.id.row1LayoutId;
    public static int row2LayoutId = R.id.row2LayoutId;
    public static int row3LayoutId = R.id.row3LayoutId;
    public static int scrollView = R.id.scrollView;
    public static int secondRow = R.id.secondRow;
    public static int seventeenthRow = R.id.seventeenthRow;
    public static int seventhRow = R.id.seventhRow;
    public static int shareIconId = R.id.shareIconId;
    public static int sixteenthRow = R.id.sixteenthRow;
    public static int sixthRow = R.id.sixthRow;
    public static int subtitleText = R.id.subtitleText;
    public static int subtitleTextId = R.id.subtitleTextId;
    public static int tenthRow = R.id.tenthRow;
    public static int thirdRow = R.id.thirdRow;
    public static int thirteenthRow = R.id.thirteenthRow;
    public static int thumbImageId = R.id.thumbImageId;
    public static int titleBarId = R.id.titleBarId;
    public static int titleText = R.id.titleText;
    public static int titleTextId = R.id.titleTextId;
    public static int twelfthRow = R.id.twelfthRow;
    public static int twentiethRow = R.id.twentiethRow;
    public static int twentyFirstRow = R.id.twentyFirstRow;
    public static int videoActionButton = R.id.videoActionButton;
    public static int videoList = R.id.videoList;
    public static int videoView = R.id.videoView;
    public static int videoViewId = R.id.videoViewId;

    public static int actionButton = R.id.actionButton;
    public static int actionText = R.id.actionText;
    public static int button1Id = R.id.button1Id;
    public static int clearButton = R.id.clearButton;
    public static int flowLayoutId = R.id.flowLayoutId;
    public static int flowTagButtonId = R.id.flowTagButtonId;
    public static int flowTitleText = R.id.flowTitleText;
    public static int footer = R.id.footer;
    public static int hintText = R.id.hintText;
    public static int historyFlow = R.id.historyFlow;
    public static int iconEnd = R.id.iconEnd;
    public static int iconStart = R.id.iconStart;
    public static int list = R.id.list;
    public static int scrollList = R.id.scrollList;
    public static int submitButton = R.id.submitButton;
    public static int tagFlow = R.id.tagFlow;
}
