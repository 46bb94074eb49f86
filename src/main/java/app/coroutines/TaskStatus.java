/*
 * Task stages: not started, in progress, successful or failed.
 */
package app.coroutines;

public enum TaskStatus {
    NOT_STARTED, IN_PROGRESS, SUCCESSFUL, FAILED
}
