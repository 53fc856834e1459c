/*
 * Exposes the djlz_round drawable, plus the same favourite off and on drawables that AppResources
 * and ImageIds expose.
 */
package res;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.drawable fields.
 */
public abstract class Images {

    public static int djlz_round = R.drawable.djlz_round;
    public static int favorite_off = R.drawable.favorite_off;
    public static int favorite_on = R.drawable.favorite_on;
}
