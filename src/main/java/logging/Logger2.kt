package logging

import android.util.Log

/**
 * The second form of the app's log calls: error() takes the Throwable first, errorWithCause()
 * after the message; error() with the message first takes the Throwable among its arguments.
 */
object Logger2 {
    fun tag(tag: String): Logger2 {
        Logger.tag(tag)
        return this
    }

    /** Message-first calls, reached as Logger2.tree or Logger2.instance. */
    val tree: Logger get() = Logger
    val instance: Logger get() = Logger

    fun d(message: String?, vararg args: Any?) = Logger.log(Log.DEBUG, message, args)
    fun debug(message: String?, vararg args: Any?) = Logger.log(Log.DEBUG, message, args)
    fun log(message: String?, vararg args: Any?) = Logger.log(Log.DEBUG, message, args)
    fun info(message: String?, vararg args: Any?) = Logger.log(Log.INFO, message, args)
    fun warn(message: String?, vararg args: Any?) = Logger.log(Log.WARN, message, args)
    fun e(message: String?, vararg args: Any?) = Logger.log(Log.ERROR, message, args)
    fun error(cause: Throwable?, message: String?, vararg args: Any?) = Logger.log(Log.ERROR, message, arrayOf(*args, cause))
    fun error(message: String?, vararg args: Any?) =
        Logger.log(Log.ERROR, message, arrayOf(*args.filter { it !is Throwable }.toTypedArray(), args.firstOrNull { it is Throwable }))
    fun errorWithCause(message: String?, cause: Throwable?, vararg args: Any?) = Logger.log(Log.ERROR, message, arrayOf(*args, cause))
}
