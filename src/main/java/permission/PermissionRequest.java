/*
 * Built through Builder: its constructor takes the activity, code and permissions, the chained
 * setters add the dialog texts, and build copies them into the final public fields that
 * showRequest reads.
 */
package permission;

import android.app.Activity;

/**
 * One runtime-permission request: the screen, the request code, the permissions and the texts of
 * the reason dialog.
 */
public class PermissionRequest {
    public final Activity activity;
    public final int requestCode;
    /**
     * The varargs array is stored as passed, so later changes to that array change the request.
     */
    public final String[] permissions;
    public final String message;
    public final String positiveText;
    public final String negativeText;

    private PermissionRequest(Builder builder) {
        activity = builder.activity;
        requestCode = builder.requestCode;
        permissions = builder.permissions;
        message = builder.message;
        positiveText = builder.positiveText;
        negativeText = builder.negativeText;
    }

    public static class Builder {
        private final Activity activity;
        private final int requestCode;
        private final String[] permissions;
        /**
         * Texts left unset stay null and go to the dialog as they are.
         */
        private String message;
        private String positiveText;
        private String negativeText;

        /**
         * Each setter returns this so calls chain; calling one twice keeps the last value.
         */
        public Builder(Activity activity, int requestCode, String... permissions) {
            this.activity = activity;
            this.requestCode = requestCode;
            this.permissions = permissions;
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

        public PermissionRequest build() {
            return new PermissionRequest(this);
        }
    }
}
