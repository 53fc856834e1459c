/*
 * Exposes the favourite on and off drawable ids. ImageIds and Images alias the same two drawables,
 * so all three stay in step.
 */
package res;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.drawable fields.
 */
public abstract class AppResources {

    public static int favorite_off = R.drawable.favorite_off;
    public static int favorite_on = R.drawable.favorite_on;
}
