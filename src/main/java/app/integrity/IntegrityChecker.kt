package app.integrity

import app.crash.CrashGuard
import u5.PopUpConfig

object IntegrityChecker {
    @JvmField
    var checked = false
    @JvmField
    var reported = false

    /**
     * Runs the integrity detection model on the given text.
     *
     * @param input The text to classify.
     * @return true unless the model classifies the text as "none".
     */
    fun checkIntegrity(input: String): Boolean {
        // A guard already marked as crashed returns false before any detection runs.
        if (CrashGuard.isCrashed(this)) {
            return false
        }

        try {
            var result: String? = null
            if (!CrashGuard.isCrashed(this)) {
                result = try {
                    // Initialize 30-element float array with 0.0 values
                    val features = FloatArray(30) { 0.0f }

                    // Run the integrity detection model
                    PopUpConfig.detect(
                        PopUpConfig.Feature.MTML_INTEGRITY_DETECT,
                        arrayOf(features),
                        arrayOf(input)
                    )?.get(0) ?: "none"
                } catch (e: Throwable) {
                    // Report crash to crash guard
                    CrashGuard.reportCrash(this, e)
                    null
                }
            }

            // Anything other than "none", including a failed detection, counts as a hit
            return result != "none"

        } catch (e: Throwable) {
            // Failures outside the detection call are reported and counted as no hit, unlike a
            // failed detection.
            CrashGuard.reportCrash(this, e)
            return false
        }
    }
}
