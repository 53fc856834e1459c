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
}
