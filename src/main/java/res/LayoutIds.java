/*
 * Exposes layout ids for list, grid, dialog and unit rows; each is an R.layout id to inflate, not
 * an inflated view.
 */
package res;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.layout fields.
 */
public abstract class LayoutIds {

    /**
     * These fields are not final, so none of them is a compile-time constant, and code can
     * reassign them, which changes what a later inflate uses.
     */
    public static int contact_item_layout = R.layout.contact_item_layout;
    public static int item_menu = R.layout.item_menu;
    public static int item_qr_app = R.layout.item_qr_app;

    public static int item = R.layout.item;
    public static int lessonItem = R.layout.lesson_item;
    public static int item_dialog_score = R.layout.item_dialog_score;
    public static int grid_item = R.layout.grid_item;
    public static int grid_list_item = R.layout.grid_list_item;
    public static int itemSentenceLayout = R.layout.item_sentence_layout;
    public static int item_game_unit = R.layout.item_game_unit;

    public static int layout_grid_item = R.layout.layout_grid_item;
    public static int layout_word_item = R.layout.layout_word_item;
    public static int unitItem = R.layout.unit_item;
    public static int item_dict_sentence = R.layout.item_dict_sentence;

}
