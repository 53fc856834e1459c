package res;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.layout fields.
 */
public abstract class LayoutIds {

    public static int contact_item_layout = R.layout.contact_item_layout;
    public static int item_menu = R.layout.item_menu;
    public static int item_qr_app = R.layout.item_qr_app;
    public static int item_dict_sentence = R.layout.item_dict_sentence;
}
