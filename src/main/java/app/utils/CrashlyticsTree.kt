package app.utils

import android.util.Log
import hc.d_2
import lc.i_2
import lc.r_2
import lc.s_2
import timber.log.Timber
import yb.f

class CrashlyticsTree : a_2.b_2() {
    private val crashlytics: d_2 = f.d().b(d_2::class.java)
        ?: throw NullPointerException("FirebaseCrashlytics component is not present.")

    override fun f(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Debug and info messages never reach the crash log; every other priority is recorded.
        if (priority == Log.DEBUG || priority == Log.INFO) {
            return
        }

        // A null tag renders as the text "null", e.g. "null, message".
        val fullMessage = "$tag, $message"

        val controller = crashlytics.a.g
        controller.e.a(
            r_2(
                controller,
                System.currentTimeMillis() - crashlytics.a.d,
                fullMessage
            )
        )

        // A throwable is also recorded, with absolute time and the calling thread.
        if (t != null) {
            val errorController = crashlytics.a.g
            errorController.e.a(
                i_2(
                    s_2(
                        errorController,
                        System.currentTimeMillis(),
                        t,
                        Thread.currentThread()
                    )
                )
            )
        }
    }
}
