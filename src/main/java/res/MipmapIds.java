/*
 * Exposes the arrow_down and arrow_up ids, for images stored under mipmap rather than drawable.
 */
package res;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.mipmap fields.
 */
public abstract class MipmapIds {

    public static int arrow_down = R.mipmap.arrow_down;
    public static int arrow_up = R.mipmap.arrow_up;
}
