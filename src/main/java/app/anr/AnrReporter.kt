/*
 * Lists the cached ANR report files and keeps the valid ones, sorted by ReportOrder(2). It uploads
 * at most the first five under the "anr_reports" key, using an AnrReportCallback in mode 0 that
 * deletes those files on success. It returns early when CrashGuard has flagged it or FeatureGate
 * is disabled, and hands any throwable to CrashGuard.
 */
package app.anr

import app.crash.CrashGuard
import app.ui.ReportOrder
import reports.AnrReport
import org.json.JSONArray
import util.InternalUtils
import common.FeatureGate
import common.ReportFilter
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min

object AnrReporter {
    private val sending = AtomicBoolean(false)

    fun sendReports() {
        if (CrashGuard.isCrashed(AnrReporter::class.java)) {
            return
        }

        try {
            if (FeatureGate.isDisabled()) {
                return
            }

            // A missing cache dir or a failed listing gives an empty array; sendInstruments is
            // then still called, with an empty JSON array.
            val files = InternalUtils.getInstrumentCacheDir()?.listFiles(
                ReportFilter(
                    2
                )
            ) ?: arrayOf()

            val reports = files.map { AnrReport(it) }

            val validReports = reports.filter { it.isValid }.sortedWith(ReportOrder(2))

            // at most five reports go out per upload
            val param = JSONArray()
            val listSize = min(validReports.size, 5)
            for (i in 0 until listSize) {
                param.put(validReports[i])
            }

            // The callback gets only the entries put into param.
            InternalUtils.sendInstruments(
                "anr_reports",
                param,
                AnrReportCallback(0, validReports.take(listSize))
            )
        } catch (t: Throwable) {
            CrashGuard.reportCrash(AnrReporter::class.java, t)
        }
    }
}
