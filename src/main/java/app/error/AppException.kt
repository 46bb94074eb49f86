/*
 * Exception type carrying only a message, with no wrapped cause.
 */
package app.error

class AppException(message: String): Exception(message)
