package app.coroutines

/**
 * The status of a request that the date and waitlist screens read under this name; it is a
 * SyncStatus.
 */
typealias RequestStatus = SyncStatus
