package app.coroutines;

/**
 * FAILED_SSL and FAILED_INVALID_TIME are distinct from FAILED, so match all three when testing for
 * failure.
 */
public enum SyncStatus {
    NOT_STARTED,
    IN_PROGRESS,
    FAILED,
    FAILED_SSL,
    FAILED_INVALID_TIME,
    SUCCESSFUL
}
