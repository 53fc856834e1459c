package app.ui.binding;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id used by the bindings: layouts and view ids, aliases of R fields. The
 * numbered view ids (resIdNNN) come from app.res2.ResourceIds.
 */
public abstract class ResourceIds {

    public abstract static class LayoutIds {
        public static int gridListLayout = R.layout.grid_list_layout;
        public static int includeText = R.layout.include_text;
        public static int itemCardLayout = R.layout.item_card_layout;
        public static int listLayout = R.layout.list_layout;
        public static int listLayout2 = R.layout.list_layout2;
        public static int listScrollLayout = R.layout.list_scroll_layout;
        public static int tabPagerLayout = R.layout.tab_pager_layout;
        public static int videoPlayerLayout = R.layout.video_player_layout2;
        public static int viewPager = R.layout.view_pager;
        public static int buttonFlow = R.layout.button_flow;
        public static int imageGridLayout = R.layout.image_grid_layout;
        public static int titleList = R.layout.title_list;
        public static int webViewLayout = R.layout.web_view_layout;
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
        public static int progressBar = R.id.progressBar;
        public static int tabHeader = R.id.tabHeader;
        public static int tabIcon = R.id.tabIcon;
        public static int titleText = R.id.titleText;
        public static int toolbar = R.id.toolbar;
        public static int toolbarInclude = R.id.toolbarInclude;
        public static int toolbarSubtitle = R.id.toolbarSubtitle;
        public static int toolbarTitle = R.id.toolbarTitle;
        public static int videoButton = R.id.videoButton;
        public static int videoContainer = R.id.videoContainer;
        public static int videoView = R.id.videoView;
        public static int viewPager = R.id.viewPager;
        public static int firstButton = R.id.firstButton;
        public static int flowLayout = R.id.flowLayout;
        public static int footerText = R.id.footerText;
        public static int gridContent = R.id.gridContent;
        public static int headerText = R.id.headerText;
        public static int imageView = R.id.imageView;
        public static int secondButton = R.id.secondButton;
        public static int secondFlow = R.id.secondFlow;
        public static int subtitleText = R.id.subtitleText;
        public static int thirdButton = R.id.thirdButton;
        public static int webTitle = R.id.webTitle;
        public static int webView = R.id.webView;
    }
}
