/*
 * Reuses one short toast, built on the application context, to show the given percent.
 */
package tools;

import android.content.Context;
import android.widget.Toast;

/** Shows the volume, in percent, while a drag changes it. */
public class VolumeIndicator {
    private final Toast toast;

    public VolumeIndicator(Context context) {
        toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
    }

    /**
     * Updates the text of that one toast and shows it again, so an input of 42 reads "42%".
     */
    public void showVolume(int percent) {
        toast.setText(percent + "%");
        toast.show();
    }
}
