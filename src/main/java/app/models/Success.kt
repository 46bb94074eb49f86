package app.models

/**
 * The T : Any bound means a success never carries null data.
 */
data class Success<T : Any>(val data: T): Result<T>()
