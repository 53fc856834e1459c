/*
 * Exposes the app_name string id; StringRes.app_name holds the same id.
 */
package res;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.string fields.
 */
public abstract class StringIds {

    public static int app_name = R.string.app_name;
}
