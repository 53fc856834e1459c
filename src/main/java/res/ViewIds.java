/*
 * Exposes view ids for menu rows (detail, icon, subtitle, title), for answer and image items, and
 * for the English text, Chinese text, play and write views of sentence rows.
 */
package res;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.id fields.
 */
public abstract class ViewIds {

    /**
     * These are ids of views inside layouts, so any lookup with them returns null unless the
     * inflated layout contains that view.
     */
    public static int detail_text = R.id.detail_text;
    public static int icon_image = R.id.icon_image;
    public static int subtitle_text = R.id.subtitle_text;
    public static int title_text = R.id.title_text;
    public static int dici_item_dx = R.id.dici_item_dx;
    public static int iv_word_sentence = R.id.iv_word_sentence;
    public static int text = R.id.text;
    public static int tv2 = R.id.tv2;
    public static int item_answer = R.id.item_answer;
    public static int item_image = R.id.item_image;
    public static int item_text = R.id.item_text;
    public static int sentenceEnText = R.id.sentenceEnText;
    public static int sentencePlayImage = R.id.sentencePlayImage;
    public static int sentenceWriteImage = R.id.sentenceWriteImage;
    public static int sentenceZhText = R.id.sentenceZhText;
}
