/*
 * Timber tree that forwards only non-DEBUG, non-INFO log calls to Crashlytics as "tag, message"
 * breadcrumb lines, and also records any attached throwable as an exception.
 */
package app.utils

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsTree : Timber.Tree() {
    private val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority == Log.DEBUG || priority == Log.INFO) {
            return
        }

        val fullMessage = "$tag, $message"

        crashlytics.log(fullMessage)

        if (t != null) {
            crashlytics.recordException(t)
        }
    }
}
