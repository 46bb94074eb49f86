/*
 * Function object that runs only when the recorder view model exists and reports that it is not
 * recording; it then stores 2 in recordingState and passes 2 to onStateChange.
 */
package app.audio.ui2

import androidx.compose.runtime.MutableState
import io.pellario.tbc.viewmodel.AudioRecorderViewModel

class SetRecordingStateAction(
    private val viewModel: AudioRecorderViewModel?,
    private val onStateChange: (Int) -> Unit,
    private val recordingState: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        if (viewModel != null) {
            if (!viewModel.isRecording()) {
                recordingState.value = 2
                onStateChange(2)
            }
        }
    }
}
