/*
 * Exposes layout ids for the banner page, the QR dialog, order rows, menu rows, word book rows and
 * layout2_no_l3.
 */
package res;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.layout fields.
 */
public abstract class Layouts {

    public static int banner_item = R.layout.banner_item;
    public static int dialog_qrcode = R.layout.dialog_qrcode;
    public static int item_user_order = R.layout.item_user_order;
    public static int menu_item = R.layout.menu_item;
    public static int item_word_book = R.layout.item_word_book;
    public static int layout2_no_l3 = R.layout.layout2_no_l3;
}
