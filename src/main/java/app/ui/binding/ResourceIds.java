package app.ui.binding;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id used by the bindings: layouts and view ids, aliases of R fields. The
 * numbered view ids (resIdNNN) come from app.res2.ResourceIds.
 */
public abstract class ResourceIds {

    public abstract static class LayoutIds {
        public static int includeText = R.layout.include_text;
        public static int itemCardLayout = R.layout.item_card_layout;
        public static int listLayout = R.layout.list_layout;
        public static int listScrollLayout = R.layout.list_scroll_layout;
        public static int tabPagerLayout = R.layout.tab_pager_layout;
        public static int viewPager = R.layout.view_pager;
        public static int layoutResId = R.layout.layout_res_id;
        public static int pagerLayout = R.layout.pager_layout;
        public static int gridImage = R.layout.grid_image;
        public static int gridLayout = R.layout.grid_layout;
        public static int gridListLayout = R.layout.grid_list_layout;
        public static int homeLayout = R.layout.home_layout;
        public static int listFlow = R.layout.list_flow;
        public static int listPage = R.layout.list_page;
        public static int scrollLayout = R.layout.scroll_layout2;
    }

    public abstract static class ViewIds extends app.res2.ResourceIds {
        public static int bodyLayout = R.id.bodyLayout;
        public static int cardDesc = R.id.cardDesc;
        public static int cardFooter = R.id.cardFooter;
        public static int cardTitle = R.id.cardTitle;
        public static int centerContainer = R.id.centerContainer;
        public static int emptyLayout = R.id.emptyLayout;
        public static int gridView = R.id.gridView;
        public static int headerBar = R.id.headerBar;
        public static int iconView = R.id.iconView;
        public static int leftContainer = R.id.leftContainer;
        public static int listView = R.id.listView;
        public static int tabHeader = R.id.tabHeader;
        public static int tabIcon = R.id.tabIcon;
        public static int titleText = R.id.titleText;
        public static int toolbar = R.id.toolbar;
        public static int toolbarInclude = R.id.toolbarInclude;
        public static int toolbarSubtitle = R.id.toolbarSubtitle;
        public static int toolbarTitle = R.id.toolbarTitle;
        public static int viewPager = R.id.viewPager;
        public static int actionButton = R.id.actionButton;
        public static int avatarImage = R.id.avatarImage;
        public static int badgeImage = R.id.badgeImage;
        public static int badgeText = R.id.badgeText;
        public static int bottomLayout = R.id.bottomLayout;
        public static int button1Id = R.id.button1Id;
        public static int button2Id = R.id.button2Id;
        public static int button3Id = R.id.button3Id;
        public static int buttonRowLayout = R.id.buttonRowLayout;
        public static int captionText = R.id.captionText;
        public static int cardLayout = R.id.cardLayout;
        public static int chipFlowLayout = R.id.chipFlowLayout;
        public static int confirmButton = R.id.confirmButton;
        public static int contentLayout = R.id.contentLayout;
        public static int contentLayoutId = R.id.contentLayoutId;
        public static int countText = R.id.countText;
        public static int coverImage = R.id.coverImage;
        public static int dateText = R.id.dateText;
        public static int descText = R.id.descText;
        public static int detailScroll = R.id.detailScroll;
        public static int errorText = R.id.errorText;
        public static int extraLayout = R.id.extraLayout;
        public static int footerLayout = R.id.footerLayout;
        public static int headerLayout = R.id.headerLayout;
        public static int hintText = R.id.hintText;
        public static int iconImage = R.id.iconImage;
        public static int flowLayout = R.id.flowLayout;
        public static int homeFooter = R.id.homeFooter;
        public static int homeImage = R.id.homeImage;
        public static int homeSubtitle = R.id.homeSubtitle;
        public static int homeTitle = R.id.homeTitle;
        public static int image1 = R.id.image1;
        public static int image10 = R.id.image10;
        public static int image11 = R.id.image11;
        public static int image12 = R.id.image12;
        public static int image2 = R.id.image2;
        public static int image3 = R.id.image3;
        public static int image4 = R.id.image4;
        public static int image5 = R.id.image5;
        public static int image6 = R.id.image6;
        public static int image7 = R.id.image7;
        public static int image8 = R.id.image8;
        public static int image9 = R.id.image9;
        public static int includedLayout = R.id.includedLayout;
        public static int infoLayout = R.id.infoLayout;
        public static int itemList = R.id.itemList;
        public static int labelText = R.id.labelText;
        public static int listViewId = R.id.listViewId;
        public static int mainScroll = R.id.mainScroll;
        public static int mediaLayout = R.id.mediaLayout;
        public static int menuLayout = R.id.menuLayout;
        public static int nameText = R.id.nameText;
        public static int overlayLayout = R.id.overlayLayout;
        public static int photoImage = R.id.photoImage;
        public static int previewImage = R.id.previewImage;
        public static int priceText = R.id.priceText;
        public static int progressLayout = R.id.progressLayout;
        public static int row1 = R.id.row1;
        public static int row10 = R.id.row10;
        public static int row11 = R.id.row11;
        public static int row12 = R.id.row12;
        public static int row2 = R.id.row2;
        public static int row3 = R.id.row3;
        public static int row4 = R.id.row4;
        public static int row5 = R.id.row5;
        public static int row6 = R.id.row6;
        public static int row7 = R.id.row7;
        public static int row8 = R.id.row8;
        public static int row9 = R.id.row9;
        public static int scrollContent = R.id.scrollContent;
        public static int scrollView = R.id.scrollView;
        public static int secondaryButton = R.id.secondaryButton;
        public static int sectionLayout = R.id.sectionLayout;
        public static int statusLayout = R.id.statusLayout;
        public static int statusText = R.id.statusText;
        public static int subtitleText = R.id.subtitleText;
        public static int tagFlowLayout = R.id.tagFlowLayout;
        public static int thumbImage = R.id.thumbImage;
        public static int timeText = R.id.timeText;
        public static int toolbarLayout = R.id.toolbarLayout;
        public static int valueText = R.id.valueText;
        public static int videoView = R.id.videoView;
    }
}
