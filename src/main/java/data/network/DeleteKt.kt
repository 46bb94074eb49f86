/*
 * Wraps a suspending delete call in a Result: success is logged and returns Success(Unit), and any
 * Throwable becomes a Failure through toError.
 */
package data.network

import app.error.EmptyResponseException
import app.failure.toError
import logging.Logger
import app.models.Failure
import app.models.Result
import app.models.Success

suspend fun <R> delete(tag: String, block: suspend () -> R): Result<Unit> {
    return try {
        block()
        Logger.t(tag, "delete() Successful")
        Success(Unit)
    } catch (err: Throwable) {
        val error = err.toError()
        Failure(error)
    }
}

/**
 * The mapper extracts a value from the raw response. A null result becomes
 * Failure(EmptyResponseException) rather than Success.
 */
suspend fun <R, E> delete(tag: String, block: suspend () -> R, mapper: (R) -> E?): Result<E> {
    return try {
        val response = mapper(block())

        if (response == null) {
            Logger.t(tag, "delete() Empty Response")
            return Failure(EmptyResponseException())
        }

        Logger.t(tag, "delete() Successful")
        Success(response)
    } catch (err: Throwable) {
        Logger.t(tag, "delete() Error", err)
        val error = err.toError()
        Failure(error)
    }
}
