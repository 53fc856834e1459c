/*
 * Exposes view ids, in the form findViewById takes them, for list rows, the QR dialog (cancel,
 * image, progress, tip), order rows, word rows, and the content, favourite, heat and play texts.
 */
package res;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.id fields.
 */
public abstract class Ids {

    /**
     * Each field is a view id, not a view: findViewById returns null for any id the current layout
     * lacks, so every lookup depends on the layout that was inflated.
     */
    public static int iconView = R.id.iconView;
    public static int imgPhoto = R.id.imgPhoto;
    public static int qrcode_cancel = R.id.qrcode_cancel;
    public static int qrcode_image = R.id.qrcode_image;
    public static int qrcode_progress = R.id.qrcode_progress;
    public static int qrcode_tip = R.id.qrcode_tip;
    public static int titleView = R.id.titleView;
    public static int tv_order_buy_date = R.id.tv_order_buy_date;
    public static int tv_order_name = R.id.tv_order_name;
    public static int tv_order_no = R.id.tv_order_no;
    public static int tv_order_pay_type = R.id.tv_order_pay_type;
    public static int tv_order_validity = R.id.tv_order_validity;
    public static int txtPage = R.id.txtPage;
    public static int action_layout = R.id.action_layout;
    public static int delete_button = R.id.delete_button;
    public static int meaning_text = R.id.meaning_text;
    public static int phonetic_text = R.id.phonetic_text;
    public static int word_text = R.id.word_text;
    public static int tv_content = R.id.tv_content;
    public static int tv_favorite = R.id.tv_favorite;
    public static int tv_heat = R.id.tv_heat;
    public static int tv_play = R.id.tv_play;
}
