/*
 * Exposes string ids for the about text, the app name, confirm, the pay results and the service
 * HTML text.
 */
package res;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.string fields.
 */
public abstract class StringRes {

    public static int about_us = R.string.about_us;
    /**
     * appName and app_name are two separate string resources; StringIds.app_name matches the
     * second one.
     */
    public static int appName = R.string.appName;
    public static int app_name = R.string.app_name;
    public static int confirm = R.string.confirm;
    public static int payFailed = R.string.payFailed;
    public static int paySuccess = R.string.paySuccess;
    public static int service_html = R.string.service_html;
}
