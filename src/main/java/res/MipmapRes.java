/*
 * Exposes the mipmap placeholder under the name default_image.
 */
package res;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.mipmap fields.
 */
public abstract class MipmapRes {
    public static int default_image = R.mipmap.placeholder;
}
