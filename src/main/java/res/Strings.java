/*
 * Exposes the string ids for the exit tip, the privacy policy and the user agreement, which become
 * text only when resolved through a Context.
 */
package res;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.string fields.
 */
public abstract class Strings {

    public static int exitTip = R.string.exitTip;
    public static int privacy_policy = R.string.privacy_policy;
    public static int user_agreement = R.string.user_agreement;
}
