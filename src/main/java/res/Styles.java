/*
 * Exposes the qrcode_dialog style id under the same name.
 */
package res;

import com.nordetor.dmxgnyytbkt.R;

/**
 * Application resources id: aliases of R.style fields.
 */
public abstract class Styles {

    public static int qrcode_dialog = R.style.qrcode_dialog;
}
