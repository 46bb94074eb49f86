/*
 * Level-specific wrappers around Timber. Only warn sets the given tag before logging, since
 * applyTag ignores VERBOSE, DEBUG and INFO. d simply delegates to debug.
 */
package app.utils

import android.util.Log
import timber.log.Timber

object LogUtils {
fun debug(tag: String, message: String?, vararg args: Any?) {
    applyTag(Log.DEBUG, tag)
    Timber.d(message, *args)
}

fun v(tag: String, message: String?, vararg args: Any?) {
    applyTag(Log.VERBOSE, tag)
    Timber.v(message, *args)
}

fun d(tag: String, message: String?, vararg args: Any?) = debug(tag, message, *args)

fun info(tag: String, message: String?, vararg args: Any?) {
    applyTag(Log.INFO, tag)
    Timber.i(message, *args)
}

fun warn(tag: String, message: String?, vararg args: Any?) {
    applyTag(Log.WARN, tag)
    // The first Throwable among the args becomes the logged exception, and the remaining args are
    // used as format arguments.
    Timber.w(args.firstOrNull { it is Throwable } as Throwable?, message, *args.filter { it !is Throwable }.toTypedArray())
}

// Only levels above INFO get an explicit tag.
fun applyTag(level: Int, tag: String) {
    if (level != Log.VERBOSE && level != Log.DEBUG && level != Log.INFO) {
        Timber.tag(tag)
    }
}
}
