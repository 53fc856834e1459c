package res;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.drawable fields.
 */
public abstract class DrawableRes {
    public static int tagtextview = R.drawable.tag_background;
}
