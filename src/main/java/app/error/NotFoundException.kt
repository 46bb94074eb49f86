package app.error

/**
 * The server has no such resource (HTTP 404); callers create it where it may be missing.
 */
class NotFoundException : Exception("Not found")
