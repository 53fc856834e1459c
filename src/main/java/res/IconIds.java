/*
 * Exposes the word button background and the favourite icons; these are the icon_favorite_*
 * drawables, not the favorite_* drawables that AppResources exposes.
 */
package res;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.drawable fields.
 */
public abstract class IconIds {

    public static int bgWordButton = R.drawable.bg_word_button;
    public static int iconFavoriteOff = R.drawable.icon_favorite_off;
    public static int iconFavoriteOn = R.drawable.icon_favorite_on;
}
