package app.models

/**
 * data is T & Any, so a success never carries null data, also where a call returns Result<X?>.
 */
data class Success<T>(val data: T & Any): Result<T>()
