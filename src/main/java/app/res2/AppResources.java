package app.res2;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id, grouped by kind: aliases of R fields.
 */
public abstract class AppResources {

    public abstract static class LayoutRes {
        public static int scrollLayout = R.layout.scroll_layout;
    }

    public abstract static class ResourceIds {
        public static int bannerImage = R.id.bannerImage;
        public static int bottomLayout = R.id.bottomLayout;
        public static int emptyIcon = R.id.emptyIcon;
        public static int header = R.id.header;
        public static int itemList = R.id.itemList;
        public static int nameText = R.id.nameText;
        public static int stateText = R.id.stateText;
        public static int timeText = R.id.timeText;
        public static int topLayout = R.id.topLayout;
    }
}
