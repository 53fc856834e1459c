package app.permission;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Annotation to supply the request code for requesting permissions.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface RequestCode {
    /**
     * The request code to use; kept at runtime so it can be read reflectively.
     */
    int value();
}
