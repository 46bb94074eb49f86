/*
 * Handles the server reply to an ANR upload by deleting the cached file of every report in
 * validReports once the reply's JSON has success set to true. Mode 0 runs under CrashGuard with
 * AnrReporter's key: it is skipped when that guard reports a crash, and any throwable is passed to
 * reportCrash. Every other mode does the same deletion without that guard. An error response, a
 * null body, or a false success keeps the files for a later upload.
 */
package app.anr

import app.crash.CrashGuard
import reports.AnrReport
import network.RequestBatch
import network.Response
import org.json.JSONException
import util.InternalUtils

/**
 * validReports must hold only the reports that were actually sent, since each one's file is
 * deleted on success.
 */
class AnrReportCallback(private val mode: Int, private val validReports: List<AnrReport>) : RequestBatch.Callback {
    override fun onCompleted(response: Response) {
        when (mode) {
            0 -> {
                val jsonObject = response.json
                val exception = response.error
                if (!CrashGuard.isCrashed(AnrReporter::class.java)) {
                    try {
                        if (exception == null) {
                            try {
                                // A null body yields false; a missing or non-boolean success key
                                // throws JSONException, which is caught below.
                                val success = jsonObject?.getBoolean("success") ?: false
                                if (success) {
                                    for (report in validReports) {
                                        InternalUtils.deleteCacheFile(report.path)
                                    }
                                }
                            } catch (e: JSONException) {
                                // a malformed answer keeps the reports for the next upload
                            }
                        }
                    } catch (t: Throwable) {
                        CrashGuard.reportCrash(AnrReporter::class.java, t)
                    }
                }
            }

            else -> {
                val jsonObject = response.json
                val exception = response.error
                // Here a throwable other than JSONException is not caught and propagates out of
                // onCompleted.
                if (exception == null) {
                    try {
                        val success = jsonObject?.getBoolean("success") ?: false
                        if (success) {
                            for (report in validReports) {
                                InternalUtils.deleteCacheFile(report.path)
                            }
                        }
                    } catch (e: JSONException) {
                        // a malformed answer keeps the reports for the next upload
                    }
                }
            }
        }
    }
}
