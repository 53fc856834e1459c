package res;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.id fields.
 */
public abstract class ViewIds {

    public static int detail_text = R.id.detail_text;
    public static int icon_image = R.id.icon_image;
    public static int subtitle_text = R.id.subtitle_text;
    public static int title_text = R.id.title_text;
    public static int dici_item_dx = R.id.dici_item_dx;
    public static int iv_word_sentence = R.id.iv_word_sentence;
    public static int text = R.id.text;
    public static int tv2 = R.id.tv2;
}
