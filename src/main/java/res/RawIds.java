/*
 * Exposes the raw intro_video resource id, so that file can be opened by its id.
 */
package res;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.raw fields.
 */
public abstract class RawIds {
    public static int intro_video = R.raw.intro_video;
}
