package app.failure

import app.error.NotFoundException
import retrofit2.HttpException

/**
 * The error a failed call reports: an HTTP 404 is NotFoundException, which callers answer by
 * creating what was missing; every other error is passed on as it is.
 */
fun Throwable.toError(): Throwable = when {
    this is HttpException && code() == 404 -> NotFoundException()
    else -> this
}
