/*
 * Checked exception with an optional message and, in one constructor, a SecurityException as the
 * cause.
 */
package app.identity;

import java.util.Locale;

public final class InvalidInputException extends Exception {
    public InvalidInputException() {
    }

    public InvalidInputException(String str, SecurityException securityException) {
        super(str, securityException);
    }

    public InvalidInputException(String str) {
        super(str);
        if (str != null) {
            str.toLowerCase(Locale.US);
        }
    }
}
