/*
 * Exposes the bg_option drawable id under the name option_bg.
 */
package res;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.drawable fields (backgrounds).
 */
public abstract class BackgroundRes {
    public static int option_bg = R.drawable.bg_option;
}
