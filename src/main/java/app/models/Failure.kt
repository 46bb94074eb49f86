/*
 * Marks a failed Result that holds an error, which may be null.
 */
package app.models

data class Failure(val error: Throwable?): Result<Nothing>()
