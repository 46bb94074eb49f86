package app.coroutines;

/**
 * LOAD_FAILED is separate from NOT_STARTED, so a failed load stays distinguishable from no load.
 */
public enum LoadState {
    NOT_STARTED,
    LOADING,
    LOADED,
    LOAD_FAILED
}
