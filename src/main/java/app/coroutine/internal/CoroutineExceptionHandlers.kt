/*
 * Sends an uncaught coroutine exception to a list of handlers built once at load, and keeps later
 * handlers running when one of them throws.
 */
package app.coroutine.internal

import scheduling.g_2

val handlers: List<CoroutineExceptionHandler> = dh.p_2.I0(dh.k_2.D0(androidx.appcompat.widget.g_2.f()))

// Passes the exception to every loaded handler, then to the current thread's uncaught exception handler.
fun handleException(context: g_2, exception: Throwable) {
    for (handler in handlers) {
        try {
            handler.handleException(context, exception)
        } catch (t: Throwable) {
            val currentThread = Thread.currentThread()
            val handler2 = currentThread.uncaughtExceptionHandler
            // If a handler rethrows the exception itself, it is reported unchanged. Any other
            // failure is wrapped, with the original exception attached as suppressed.
            val runtimeException = if (exception === t) exception else RuntimeException("Exception while trying to handle coroutine exception", t).apply { addSuppressed(exception) }
            handler2.uncaughtException(currentThread, runtimeException)
        }
    }
    val currentThread2 = Thread.currentThread()
    runCatching {
        // Failures here are swallowed so the final report below still runs.
        exception.addSuppressed(CoroutineContextException(context))
    }
    currentThread2.uncaughtExceptionHandler.uncaughtException(currentThread2, exception)
}
