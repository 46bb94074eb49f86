/*
 * Stages of an operation, which can end cancelled, successful or failed.
 */
package app.coroutines;

public enum OperationStatus {
    NOT_STARTED,
    IN_PROGRESS,
    CANCELLED,
    SUCCESSFUL,
    FAILED
}
