/*
 * Exposes the bt_shape drawable id as a non-final static int.
 */
package app.res2;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.drawable fields.
 */
public abstract class BackgroundIds {

    public static int bt_shape = R.drawable.bt_shape;
}
