/*
 * Scans the activity manager's error-state entries for a not-responding process with this app's
 * uid. For each match it captures the main thread's current stack as a JSON array string and sends
 * it as an AnrReport. lastStackTrace holds the last stack sent, so a repeated hang is skipped.
 * CrashGuard.isCrashed can stop a scan before it starts, and any throwable raised during the scan
 * is passed to CrashGuard.reportCrash.
 */
package app.anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import app.crash.CrashGuard
import reports.AnrReport
import tasks.IndexedTask
import org.json.JSONArray
import util.InternalUtils
import java.util.concurrent.Executors

object AnrDetector {
    /**
     * Compared with each error entry's uid, so hangs of other processes are ignored.
     */
    private val uid = Process.myUid()
    private val scheduler = Executors.newSingleThreadScheduledExecutor()
    /**
     * Updated only after a report is sent, so a stack that fails the SDK-frame check is examined
     * again on the next call.
     */
    private var lastStackTrace = ""

    private val throttle = IndexedTask(6)

    fun reportAnr(activityManager: ActivityManager) {
        if (CrashGuard.isCrashed(AnrDetector::class.java)) {
            return
        }

        try {
            val processesInErrorState = activityManager.processesInErrorState
            // The platform returns null when no process is in an error state, and then nothing is
            // reported.
            if (processesInErrorState != null) {
                for (errorInfo in processesInErrorState) {
                    if (errorInfo.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING && errorInfo.uid == uid) {
                        // The stack comes from this process's main thread at the moment of the
                        // call, not from the error entry itself.
                        val mainThread = Looper.getMainLooper().thread
                        val stackTrace = mainThread.stackTrace
                        val stackTraceJson = JSONArray()
                        for (stackFrame in stackTrace) {
                            stackTraceJson.put(stackFrame.toString())
                        }

                        val stackTracesParsed = stackTraceJson.toString()
                        // the same hang is reported only once
                        if (stackTracesParsed != lastStackTrace) {
                            // Only stacks that InternalUtils.hasSdkStackFrame accepts are sent;
                            // any other stack leaves lastStackTrace unchanged.
                            if (InternalUtils.hasSdkStackFrame(mainThread)) {
                                lastStackTrace = stackTracesParsed
                                AnrReport(errorInfo.shortMsg, stackTracesParsed).send()
                            }
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            CrashGuard.reportCrash(AnrDetector::class.java, t)
        }
    }
}
