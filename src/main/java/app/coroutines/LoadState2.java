/*
 * Load outcomes: not loaded, loading, failed, not found or loaded.
 */
package app.coroutines;

public enum LoadState2 {
    NOT_LOADED,
    LOADING,
    FAILED,
    NOT_FOUND,
    LOADED
}
