package app.error

/**
 * A successful call whose body, or the part of it the caller maps, was empty.
 */
class EmptyResponseException : Exception("Empty response")
