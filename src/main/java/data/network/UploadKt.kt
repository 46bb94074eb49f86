/*
 * Runs an upload call and turns it into a Result: HTTP 200 or 204 gives Success, any other code
 * gives a Failure that carries that code, and a thrown error becomes Failure via toError.
 */
package data.network

import app.error.AppException
import logging.Logger2
import app.failure.toError
import app.models.Failure
import app.models.Result
import app.models.Success
import retrofit2.Response

suspend inline fun upload(
    tag: String,
    noinline block: suspend () -> Response<Unit>,
): Result<Unit> {
    return try {
        val response = block()
        if (response.raw().code == 200 || response.raw().code == 204) {
            Logger2.info("upload() Successful")
            Success(Unit)
        } else {
            Failure(AppException("Upload to S3 failed Code: ${response.raw().code}"))
        }
    } catch (e: Throwable) {
        Logger2.error(e, "upload() Error")
        Failure(e.toError())
    }
}
