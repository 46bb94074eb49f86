/*
 * Handles a record button click with the same decision flow as RecordClickHandler. A non-null
 * override is the only thing called. Otherwise an active recording is stopped, or the permission
 * flags are raised and a re-record is started.
 */
package app.audio.ui2

import android.content.Context
import androidx.compose.animation.core.MutableTransitionState
import io.pellario.tbc.viewmodel.AudioRecorderViewModel
import kotlin.jvm.internal.Ref

class RecordClickHandlerAlt(
    private val onRecordOverride: (() -> Unit)?,
    private val recorderViewModel: AudioRecorderViewModel?,
    private val permissionState: MutableTransitionState<Boolean>,
    private val permissionRequested: Ref.BooleanRef,
    private val context: Context,
    private val requestCode: Int
) : () -> Unit
{
    override fun invoke() {
        when (onRecordOverride) {
            null -> {
                if (recorderViewModel?.isRecording() == true) {
                    recorderViewModel.stopRecording()
                } else {
                    // Both flags change before reRecordAnswer runs, so they are set even when the
                    // view model is null.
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
