/*
 * Collects the dialog texts in Builder, and show builds a new non-cancelable AlertDialog from them
 * on every call. The positive button opens the system's details screen for this app's package; the
 * negative button has no listener, so it only closes the dialog.
 */
package permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Tells the user to grant a permanently denied permission by hand and opens the app's system
 * settings page on the positive button.
 */
public class SettingsGuideDialog {
    /**
     * Keeps the Builder itself, not copies of its values, so setters called on it after build
     * still change what show displays.
     */
    private final Builder builder;

    private SettingsGuideDialog(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        final Activity activity = builder.activity;
        new AlertDialog.Builder(activity)
                .setTitle(builder.title)
                .setMessage(builder.message)
                .setCancelable(false)
                .setPositiveButton(builder.positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package URI names this app through getPackageName(), so the settings
                        // screen opens on this app's own page.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton(builder.negativeText, null)
                .show();
    }

    public static class Builder {
        private final Activity activity;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;

        /**
         * Only the activity is required; every text stays null until set.
         */
        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder positiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder negativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public SettingsGuideDialog build() {
            return new SettingsGuideDialog(this);
        }
    }
}
