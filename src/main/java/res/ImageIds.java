/*
 * Exposes favourite, option background and placeholder drawable ids; favoriteOff and favoriteOn
 * equal the favorite fields in AppResources and Images.
 */
package res;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.drawable fields.
 */
public abstract class ImageIds {

    public static int favoriteOff = R.drawable.favorite_off;
    public static int favoriteOn = R.drawable.favorite_on;
    public static int optionBackground = R.drawable.option_background;
    public static int placeholder = R.drawable.placeholder;
}
