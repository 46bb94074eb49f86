/*
 * A click action that toggles recording on the nullable recorder view model and reports the new
 * state to a callback: false after stopping, true after starting.
 */
package app.audio.ui2

import android.content.Context
import io.pellario.tbc.viewmodel.AudioRecorderViewModel
import timber.log.Timber

internal class RecordToggleAction(
    private val recorderViewModel: AudioRecorderViewModel?,
    private val onRecordingVisibilityChange: (Boolean) -> Unit,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        if (recorderViewModel?.isRecording() == true) {
            Timber.d("Stopping record")
            // Currently recording, so stop it
            recorderViewModel?.stopRecording()
            onRecordingVisibilityChange(false)
        } else {
            Timber.d("Checking record audio permissions")

            // With no view model nothing starts, but the callback still receives true.
            recorderViewModel?.let {
                Timber.d("recordQuestion()")
                // Any previous default answer is cleared before the new recording starts.
                it.defaultAnswer.value = null
                it.startRecording(
                    context,
                    4,
                    "newQuestion.m4a"
                )
            }
            onRecordingVisibilityChange(true)
            // Not recording, so start recording
        }
    }
}
