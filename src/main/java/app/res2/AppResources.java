package app.res2;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id, grouped by kind: aliases of R fields.
 */
public abstract class AppResources {

    public abstract static class LayoutRes {
        public static int mainPage = R.layout.main_page;
        public static int scrollLayout = R.layout.scroll_layout;
        public static int formLayout = R.layout.form_layout;
        public static int frameLayout = R.layout.frame_layout;
    }

    public abstract static class ResourceIds {
        public static int backButton = R.id.backButton;
        public static int bannerImage = R.id.bannerImage;
        public static int bodyLayout = R.id.bodyLayout;
        public static int bottomLayout = R.id.bottomLayout;
        public static int cancelButton = R.id.cancelButton;
        public static int confirmButton = R.id.confirmButton;
        public static int emptyIcon = R.id.emptyIcon;
        public static int emptyStateLayout = R.id.emptyStateLayout;
        public static int emptyText = R.id.emptyText;
        public static int filterFlowLayout = R.id.filterFlowLayout;
        public static int flowLayout = R.id.flowLayout;
        public static int footerLayout = R.id.footerLayout;
        public static int header = R.id.header;
        public static int imageView = R.id.imageView;
        public static int itemList = R.id.itemList;
        public static int logoImage = R.id.logoImage;
        public static int menuIcon = R.id.menuIcon;
        public static int menuText = R.id.menuText;
        public static int messageText = R.id.messageText;
        public static int nameText = R.id.nameText;
        public static int navLayout = R.id.navLayout;
        public static int overlayLayout = R.id.overlayLayout;
        public static int searchLayout = R.id.searchLayout;
        public static int stateText = R.id.stateText;
        public static int thumbImage = R.id.thumbImage;
        public static int timeText = R.id.timeText;
        public static int titleBar = R.id.titleBar;
        public static int topLayout = R.id.topLayout;
        public static int actionLabel = R.id.actionLabel;
        public static int actionLayout = R.id.actionLayout;
        public static int avatarImage = R.id.avatarImage;
        public static int badgeImage = R.id.badgeImage;
        public static int bottomBar = R.id.bottomBar;
        public static int contentLayout = R.id.contentLayout;
        public static int countText = R.id.countText;
        public static int coverImage = R.id.coverImage;
        public static int descText = R.id.descText;
        public static int emptyLayout = R.id.emptyLayout;
        public static int errorText = R.id.errorText;
        public static int firstList = R.id.firstList;
        public static int footerText = R.id.footerText;
        public static int headerLayout = R.id.headerLayout;
        public static int hintText = R.id.hintText;
        public static int iconImage = R.id.iconImage;
        public static int inputEdit = R.id.inputEdit;
        public static int inputLayout = R.id.inputLayout;
        public static int leftIcon = R.id.leftIcon;
        public static int moreText = R.id.moreText;
        public static int priceText = R.id.priceText;
        public static int rightIcon = R.id.rightIcon;
        public static int secondList = R.id.secondList;
        public static int sectionIcon = R.id.sectionIcon;
        public static int sectionLayout = R.id.sectionLayout;
        public static int sectionTitle = R.id.sectionTitle;
        public static int statusText = R.id.statusText;
        public static int subtitleText = R.id.subtitleText;
        public static int titleText = R.id.titleText;
    }
}
