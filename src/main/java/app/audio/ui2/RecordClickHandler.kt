/*
 * Handles a record button click. A supplied override replaces the built-in behaviour entirely.
 * Otherwise a click either stops an active recording or marks permission as requested and starts a
 * re-record through the view model.
 */
package app.audio.ui2

import android.content.Context
import androidx.compose.animation.core.MutableTransitionState
import io.pellario.tbc.viewmodel.AudioRecorderViewModel
import kotlin.jvm.internal.Ref

class RecordClickHandler(
    private val onRecordOverride: (() -> Unit)?,
    private val recorderViewModel: AudioRecorderViewModel?,
    private val permissionState: MutableTransitionState<Boolean>,
    private val permissionRequested: Ref.BooleanRef,
    private val context: Context,
    private val requestCode: Int
) : () -> Unit {
    override fun invoke() {
        when (onRecordOverride) {
            null -> {
                // A null view model counts as not recording, so the else branch still sets both
                // flags while the re-record call does nothing.
                if (recorderViewModel?.isRecording() == true) {
                    recorderViewModel.stopRecording()
                } else {
                    permissionState.targetState = true
                    permissionRequested.element = true
                    recorderViewModel?.reRecordAnswer(context, requestCode)
                }
            }
            else -> {
                onRecordOverride()
            }
        }
    }
}
