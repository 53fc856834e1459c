/*
 * Turns a throwable's printed stack trace into a String, returning null when the throwable is
 * null.
 */
package app.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public abstract class ErrorUtils {
    public static String stackTraceToString(Throwable e) throws IOException {
        String str =null;
        if (e != null) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try {
                e.printStackTrace(new PrintStream(buf));
            } finally {
                buf.close();
            }
            // Closing a ByteArrayOutputStream leaves its buffer readable. toString decodes the
            // bytes with the platform default charset.
            str =buf.toString();
        }
        return str;
    }
}
