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
        public static int buttonRowLayout = R.id.buttonRowLayout;
        public static int captionText = R.id.captionText;
        public static int cardLayout = R.id.cardLayout;
        public static int chipFlowLayout = R.id.chipFlowLayout;
        public static int confirmButton = R.id.confirmButton;
        public static int contentLayout = R.id.contentLayout;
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
        public static int includedLayout = R.id.includedLayout;
        public static int infoLayout = R.id.infoLayout;
        public static int itemList = R.id.itemList;
        public static int labelText = R.id.labelText;
        public static int mainScroll = R.id.mainScroll;
        public static int mediaLayout = R.id.mediaLayout;
        public static int menuLayout = R.id.menuLayout;
        public static int nameText = R.id.nameText;
        public static int overlayLayout = R.id.overlayLayout;
        public static int photoImage = R.id.photoImage;
        public static int previewImage = R.id.previewImage;
        public static int priceText = R.id.priceText;
        public static int progressLayout = R.id.progressLayout;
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
