/*
 * Stages of a lookup, ending failed, not found or successful.
 */
package app.coroutines;

public enum LookupStatus {
    NOT_STARTED, IN_PROGRESS, FAILED, NOT_FOUND, SUCCESSFUL
}
