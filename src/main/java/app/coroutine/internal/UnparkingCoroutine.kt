/*
 * Coroutine that, on completion, unparks the thread waiting for its result, but skips the call
 * when completion happens on that same thread.
 */
package app.coroutine.internal

import java.util.concurrent.locks.LockSupport
import scheduling.g_2

class UnparkingCoroutine<T>(context: g_2, private val thread: Thread, private val eventLoop: EventLoop?) : BaseCoroutine<T>(context, true) {
    override fun afterCompletion(state: Any?) {
        // wake up blocked thread
        if (Thread.currentThread() != thread) {
            LockSupport.unpark(thread)
        }
    }

}
