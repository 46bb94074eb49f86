package app.coroutines;

/**
 * SEND_FAILED differs from READY, so a failed send keeps its own state.
 */
public enum SendStatus {
    READY,
    SENDING,
    SENT,
    SEND_FAILED
}
