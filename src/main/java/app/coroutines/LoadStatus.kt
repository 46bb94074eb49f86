package app.coroutines

/**
 * The status that the update and purchase jobs set under this name is a SyncStatus.
 */
typealias LoadStatus = SyncStatus
