package app.utils

import android.util.Log
import li.a_2

fun debug(tag: String, message: String?, vararg args: Any?) {
    // Debug and info messages go out untagged, since applyTag skips those levels.
    applyTag(Log.DEBUG, tag)
    a_2.c.a(message, *args)
}

fun info(tag: String, message: String?, vararg args: Any?) {
    applyTag(Log.INFO, tag)
    a_2.c.e(message, *args)
}

// Only levels above INFO get an explicit tag.
fun applyTag(level: Int, tag: String) {
    if (level != Log.VERBOSE && level != Log.DEBUG && level != Log.INFO) {
        a_2.a(tag)
    }
}
