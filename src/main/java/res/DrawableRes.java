/*
 * Exposes the tag background drawable under the name tagtextview, along with the follow-read play
 * and stop icons.
 */
package res;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.drawable fields.
 */
public abstract class DrawableRes {
    public static int tagtextview = R.drawable.tag_background;

    public static int icon_followread_play = R.drawable.icon_followread_play;
    public static int icon_followread_stop = R.drawable.icon_followread_stop;
}
