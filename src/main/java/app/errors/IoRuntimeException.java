/*
 * Wraps an IOException in an unchecked exception, keeping it as the cause and in two fields, of
 * which only reportedCause can be reassigned.
 */
package app.errors;

import java.io.IOException;

public final class IoRuntimeException extends RuntimeException {
    public final IOException originalException;
    public IOException reportedCause;

    public IoRuntimeException(IOException exception) {
        super(exception);
        this.originalException = exception;
        this.reportedCause = exception;
    }
}
