/*
 * Progress of a location check, ending at, not at or unknown.
 */
package app.coroutines;

public enum LocationStatus2 {
    NOT_STARTED,
    IN_PROGRESS,
    AT_LOCATION,
    NOT_AT_LOCATION,
    UNKNOWN
}
