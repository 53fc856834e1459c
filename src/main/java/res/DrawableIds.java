package res;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.drawable fields.
 */
public abstract class DrawableIds {

    public static int about_icon = R.drawable.about_icon;
    public static int checkedIcon = R.drawable.checked_icon;
    public static int client_qr_bg = R.drawable.client_qr_bg;
    public static int custome_placeholder_pic = R.drawable.custome_placeholder_pic;
    public static int defaultIcon = R.drawable.default_icon;
    public static int default_cover = R.drawable.default_cover;
    public static int ic_about_us = R.drawable.ic_about_us;
    public static int ic_activate = R.drawable.ic_activate;
    public static int ic_clear = R.drawable.ic_clear;
    public static int ic_more = R.drawable.ic_more;
    public static int ic_relogin = R.drawable.ic_relogin;
    public static int ic_settings = R.drawable.ic_settings;
    public static int ic_tuijian = R.drawable.ic_tuijian;
    public static int ic_user_order = R.drawable.ic_user_order;
    public static int ic_xieyi = R.drawable.ic_xieyi;
    public static int ic_yinsi = R.drawable.ic_yinsi;
    public static int logo = R.drawable.logo;
    public static int mail_copy_icon = R.drawable.mail_copy_icon;
    public static int mail_servicebox_icon = R.drawable.mail_servicebox_icon;
    public static int placeholderImage = R.drawable.placeholder_image;
    public static int uncheckedIcon = R.drawable.unchecked_icon;

    public static int correctBg = R.drawable.correct_bg;
    public static int defaultBg = R.drawable.default_bg;
    public static int lockedIcon = R.drawable.locked_icon;
    public static int placeholder = R.drawable.placeholder;
    public static int unlockedIcon = R.drawable.unlocked_icon;
    public static int wrongBg = R.drawable.wrong_bg;
}
