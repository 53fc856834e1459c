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
        public static int lesson_page = R.layout.lesson_page;
        public static int frameListLayout = R.layout.frame_list_layout;
        public static int buttonFlow = R.layout.button_flow;
        public static int imageGridLayout = R.layout.image_grid_layout;
        public static int titleList = R.layout.title_list;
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
        public static int first_button = R.id.first_button;
        public static int header_toolbar = R.id.header_toolbar;
        public static int second_button = R.id.second_button;
        public static int header_layout = R.id.header_layout;
        public static int tag_flow_layout = R.id.tag_flow_layout;
        public static int tag_flow_layout2 = R.id.tag_flow_layout2;
        public static int tag_flow_layout3 = R.id.tag_flow_layout3;
        public static int grid_view = R.id.grid_view;
        public static int grid_view2 = R.id.grid_view2;
        public static int tag_flow_layout4 = R.id.tag_flow_layout4;
        public static int content_layout = R.id.content_layout;
        public static int bottom_layout = R.id.bottom_layout;
        public static int title_text = R.id.title_text;
        public static int icon_image = R.id.icon_image;
        public static int icon_image2 = R.id.icon_image2;
        public static int icon_image3 = R.id.icon_image3;
        public static int list_layout = R.id.list_layout;
        public static int list_layout2 = R.id.list_layout2;
        public static int item_layout = R.id.item_layout;
        public static int arrow_image = R.id.arrow_image;
        public static int list_view = R.id.list_view;
        public static int scroll_list_view = R.id.scroll_list_view;
        public static int scroll_list_view2 = R.id.scroll_list_view2;
        public static int scroll_list_view3 = R.id.scroll_list_view3;
        public static int section_layout = R.id.section_layout;
        public static int section_layout2 = R.id.section_layout2;
        public static int section_layout3 = R.id.section_layout3;
        public static int section_layout4 = R.id.section_layout4;
        public static int icon_image4 = R.id.icon_image4;
        public static int row_layout = R.id.row_layout;
        public static int row_layout2 = R.id.row_layout2;
        public static int row_layout3 = R.id.row_layout3;
        public static int row_layout4 = R.id.row_layout4;
        public static int row_layout5 = R.id.row_layout5;
        public static int row_layout6 = R.id.row_layout6;
        public static int name_text = R.id.name_text;
        public static int score_text = R.id.score_text;
        public static int time_text = R.id.time_text;
        public static int label_text = R.id.label_text;
        public static int label_text2 = R.id.label_text2;
        public static int count_text = R.id.count_text;
        public static int play_image = R.id.play_image;
        public static int play_image2 = R.id.play_image2;
        public static int cover_image = R.id.cover_image;
        public static int footer_layout = R.id.footer_layout;
        public static int footer_layout2 = R.id.footer_layout2;
        public static int hint_text = R.id.hint_text;
        public static int panel_layout = R.id.panel_layout;
        public static int panel_layout2 = R.id.panel_layout2;
        public static int panel_layout3 = R.id.panel_layout3;
        public static int panel_layout4 = R.id.panel_layout4;
        public static int panel_layout5 = R.id.panel_layout5;
        public static int panel_layout6 = R.id.panel_layout6;
        public static int progress_text = R.id.progress_text;
        public static int progress_text2 = R.id.progress_text2;
        public static int duration_text = R.id.duration_text;
        public static int duration_text2 = R.id.duration_text2;
        public static int desc_text = R.id.desc_text;
        public static int desc_text2 = R.id.desc_text2;
        public static int desc_text3 = R.id.desc_text3;
        public static int close_image = R.id.close_image;
        public static int submit_button = R.id.submit_button;
        public static int cancel_button = R.id.cancel_button;
        public static int retry_button = R.id.retry_button;
        public static int more_button = R.id.more_button;
        public static int content_scroll = R.id.content_scroll;
        public static int content_scroll2 = R.id.content_scroll2;
        public static int progress_bar = R.id.progress_bar;
        public static int subtitle_text = R.id.subtitle_text;
        public static int subtitle_text2 = R.id.subtitle_text2;
        public static int subtitle_text3 = R.id.subtitle_text3;
        public static int subtitle_text4 = R.id.subtitle_text4;
        public static int subtitle_text5 = R.id.subtitle_text5;
        public static int value_text = R.id.value_text;
        public static int value_text2 = R.id.value_text2;
        public static int value_text3 = R.id.value_text3;
        public static int value_text4 = R.id.value_text4;
        public static int value_text5 = R.id.value_text5;
        public static int value_text6 = R.id.value_text6;
        public static int value_text7 = R.id.value_text7;
        public static int video_view = R.id.video_view;
        public static int back_button = R.id.back_button;
        public static int status_text = R.id.status_text;
        public static int headerTitle = R.id.headerTitle;
        public static int actionView = R.id.actionView;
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
        public static int listContent = R.id.listContent;
    }
}
