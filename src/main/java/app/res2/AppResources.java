package app.res2;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id, grouped by kind: aliases of R fields.
 */
public abstract class AppResources {

    public abstract static class LayoutRes {
        public static int mainPage = R.layout.main_page;
        public static int scrollLayout = R.layout.scroll_layout;
        public static int fillBlankItem = R.layout.fill_blank_item;
        public static int flowGridDialog = R.layout.flow_grid_dialog;
        public static int flowPanel = R.layout.flowpanel;
        public static int itemLayout = R.layout.item_layout2;
        public static int listPanel = R.layout.list_panel2;
        public static int optionItem = R.layout.option_item;
        public static int wordItemLayout = R.layout.word_item_layout;
    }

    public abstract static class ResourceIds extends app.res2.ResourceIds {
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
        public static int actionButton = R.id.actionButton;
        public static int answerText = R.id.answerText;
        public static int contentLayout = R.id.contentLayout;
        public static int firstButton = R.id.firstButton;
        public static int gridView = R.id.gridView;
        public static int itemAnswer = R.id.itemAnswer;
        public static int itemCorrect = R.id.itemCorrect;
        public static int itemImage = R.id.itemImage;
        public static int listView = R.id.listView;
        public static int secondButton = R.id.secondButton;
        public static int sentenceText = R.id.sentenceText;
        public static int subtitleText = R.id.subtitleText;
        public static int titleText = R.id.titleText;
        public static int wordText = R.id.wordText;
    }

    public abstract static class BoolRes {
        public static int answerRight = R.color.answerRight;
        public static int answerWrong = R.color.answerWrong;
        public static int blankText = R.color.blankText;
        public static int blankTextColor = R.color.blankTextColor;
        public static int correctColor = R.color.correctColor;
        public static int rightColor = R.color.rightColor;
        public static int textNormal = R.color.textNormal;
        public static int textRight = R.color.textRight;
        public static int textWrong = R.color.textWrong;
        public static int wrongColor = R.color.wrongColor;
    }

    public abstract static class DimenRes {
        public static int choiceBackground = R.drawable.choice_background;
        public static int itemBackground = R.drawable.item_background;
        public static int letterBackground = R.drawable.letter_background;
        public static int normalBackground = R.drawable.normal_background;
        public static int optionBackground = R.drawable.option_background;
        public static int selectedBackground = R.drawable.selected_background;
        public static int tagBackground = R.drawable.tag_background;
        public static int wrongBackground = R.drawable.wrong_background;
    }

    public abstract static class MenuRes {
        public static int audioPlaying = R.mipmap.audio_playing;
        public static int audioStopped = R.mipmap.audio_stopped;
        public static int blankBackground = R.mipmap.blank_background;
        public static int correctIcon = R.mipmap.correct_icon;
        public static int placeholder = R.mipmap.placeholder;
        public static int playingIcon = R.mipmap.playing_icon;
        public static int stoppedIcon = R.mipmap.stopped_icon;
        public static int wrongIcon = R.mipmap.wrong_icon;
    }
}
