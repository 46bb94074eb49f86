/*
 * Funnels every named log call into the one log method below, which sets a priority by the call's
 * name and splits a cause from the format arguments; Logger2 calls the same method. A tag set by
 * tag() applies to the call that follows it.
 */
package logging

import timber.log.Timber

/**
 * The app's log calls, over Timber: a message with format arguments; a Throwable among the
 * arguments is logged as the cause. tag() names the next line.
 */
object Logger {
    /**
     * Returns this so a tag chains into its call, as in Logger.tag(name).warn(...).
     */
    fun tag(tag: String): Logger {
        Timber.tag(tag)
        return this
    }

    fun withTag(tag: String): Logger = tag(tag)

    /** The same calls, reached as Logger.tree. */
    val tree: Logger get() = this

    fun v(message: String?, vararg args: Any?) = log(android.util.Log.VERBOSE, message, args)
    fun d(message: String?, vararg args: Any?) = log(android.util.Log.DEBUG, message, args)
    fun debug(message: String?, vararg args: Any?) = log(android.util.Log.DEBUG, message, args)
    fun t(message: String?, vararg args: Any?) = log(android.util.Log.DEBUG, message, args)
    fun musicBox(message: String?, vararg args: Any?) = log(android.util.Log.DEBUG, message, args)
    fun log(message: String?, vararg args: Any?) = log(android.util.Log.DEBUG, message, args)
    fun i(message: String?, vararg args: Any?) = log(android.util.Log.INFO, message, args)
    fun info(message: String?, vararg args: Any?) = log(android.util.Log.INFO, message, args)
    fun w(message: String?, vararg args: Any?) = log(android.util.Log.WARN, message, args)
    fun warn(message: String?, vararg args: Any?) = log(android.util.Log.WARN, message, args)
    fun e(message: String?, vararg args: Any?) = log(android.util.Log.ERROR, message, args)
    fun error(message: String?, vararg args: Any?) = log(android.util.Log.ERROR, message, args)
    /**
     * A null cause is not a Throwable, so it passes on as one more format argument.
     */
    fun error(cause: Throwable?, message: String?, vararg args: Any?) = log(android.util.Log.ERROR, message, arrayOf(*args, cause))
    fun exception(message: String?, vararg args: Any?) = log(android.util.Log.ERROR, message, args)

    internal fun log(priority: Int, message: String?, args: Array<out Any?>) {
        // Only the last Throwable becomes the cause, yet every Throwable is dropped from the
        // format arguments: args (5, e1, e2) logs e2 with format args [5].
        val cause = args.lastOrNull { it is Throwable } as? Throwable
        val formatArgs = args.filter { it !is Throwable }.toTypedArray()
        Timber.log(priority, cause, message, *formatArgs)
    }
}
