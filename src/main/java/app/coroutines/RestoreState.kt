package app.coroutines

/**
 * The restore failure sets the restore task's status under this name; it is a TaskStatus.
 */
typealias RestoreState = TaskStatus
