package res;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.drawable fields.
 */
public abstract class ImageIds {

    public static int placeholder = R.drawable.placeholder;
}
