package res;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.drawable fields.
 */
public abstract class Drawables {

    public static int placeholder = R.drawable.placeholder;
    public static int qrcode_logo = R.drawable.qrcode_logo;
}
