package res;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.id fields.
 */
public abstract class ResourceIds extends app.res2.ResourceIds {

    public static int adImage = R.id.adImage;
    public static int close_order_btn = R.id.close_order_btn;
    public static int contentId = R.id.contentId;
    public static int cover = R.id.cover;
    public static int dialogButtonLayout = R.id.dialogButtonLayout;
    public static int dialogContentLayout = R.id.dialogContentLayout;
    public static int dialogLayout = R.id.dialogLayout;
    public static int dialogMessage1 = R.id.dialogMessage1;
    public static int dialogMessage2 = R.id.dialogMessage2;
    public static int dialogMessage3 = R.id.dialogMessage3;
    public static int dialogNegativeButton = R.id.dialogNegativeButton;
    public static int dialogNegativeDivider = R.id.dialogNegativeDivider;
    public static int dialogNeutralButton = R.id.dialogNeutralButton;
    public static int dialogNeutralDivider = R.id.dialogNeutralDivider;
    public static int dialogPositiveButton = R.id.dialogPositiveButton;
    public static int dialogTitle = R.id.dialogTitle;
    public static int dialogTitleLayout = R.id.dialogTitleLayout;
    public static int extra = R.id.extra;
    public static int formErrorId = R.id.formErrorId;
    public static int formFooterId = R.id.formFooterId;
    public static int formHintId = R.id.formHintId;
    public static int formNegativeId = R.id.formNegativeId;
    public static int formPositiveId = R.id.formPositiveId;
    public static int formSubtitleId = R.id.formSubtitleId;
    public static int formTitleId = R.id.formTitleId;
    public static int icon = R.id.icon;
    public static int mName = R.id.mName;
    public static int mName2 = R.id.mName2;
    public static int optionGroupId = R.id.optionGroupId;
    public static int optionOneId = R.id.radio_wx;
    public static int optionTwoId = R.id.radio_ali;
    public static int pageIndicator = R.id.pageIndicator;
    public static int panelIconId = R.id.panelIconId;
    public static int panelThumbnailId = R.id.panelThumbnailId;
    public static int radio_ali = R.id.radio_ali;
    public static int radio_wx = R.id.radio_wx;
    public static int registerDoneId = R.id.registerDoneId;
    public static int registerResetId = R.id.registerResetId;
    public static int rv_filter_orders = R.id.rv_filter_orders;
    public static int save_modify = R.id.save_modify;
    public static int side_nav_bar = R.id.side_nav_bar;
    public static int statusBarId = R.id.statusBarId;
    public static int summary = R.id.summary;
    public static int title = R.id.title;
    public static int toastText = R.id.toastText;
    public static int tv_code = R.id.tv_code;
    public static int tv_expire_date = R.id.tv_expire_date;
    public static int tv_no_record = R.id.tv_no_record;
    public static int tv_product_name = R.id.tv_product_name;
    public static int tv_user_id = R.id.tv_user_id;
    public static int update_message = R.id.update_message;
    public static int update_progress = R.id.update_progress;

    public static int video_view = R.id.video_view;
    public static int current_time = R.id.current_time;
    public static int total_time = R.id.total_time;
    public static int play_button = R.id.play_button;
    public static int seek_bar = R.id.seek_bar;
    public static int top_bar = R.id.top_bar;
    public static int bottom_bar = R.id.bottom_bar;
    public static int title_text = R.id.title_text;
    public static int back_button = R.id.back_button;
    public static int itemEn = R.id.itemEn;
    public static int itemSound = R.id.itemSound;
    public static int itemSubtext = R.id.itemSubtext;
    public static int itemZh = R.id.itemZh;
    public static int cardText = R.id.cardText;
    public static int coverImage = R.id.coverImage;
    public static int enText = R.id.enText;
    public static int errorCountText = R.id.errorCountText;
    public static int game_title = R.id.game_title;
    public static int game_unit = R.id.game_unit;
    public static int hintCountText = R.id.hintCountText;
    public static int item_layout = R.id.item_layout;
    public static int lock = R.id.lock;
    public static int lockLayout = R.id.lockLayout;
    public static int nameText = R.id.nameText;
    public static int pay_layout = R.id.pay_layout;
    public static int phoneticText = R.id.phoneticText;
    public static int progressText = R.id.progressText;
    public static int rightCountText = R.id.rightCountText;
    public static int selectIcon = R.id.selectIcon;
    public static int unit_image = R.id.unit_image;
    public static int unit_name = R.id.unit_name;
    public static int wordText = R.id.wordText;
    public static int zhText = R.id.zhText;
}
