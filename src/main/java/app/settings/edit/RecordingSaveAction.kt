package app.settings.edit

import app.models.NetworkAudioFile
import io.pellario.tbc.viewmodel.AudioRecorderViewModel

// Passes the view model's default answer to onSave; does nothing when index, view model or answer is missing.
internal class RecordingSaveAction(val index: Int?, val viewModel: AudioRecorderViewModel?, val onSave: (Int, NetworkAudioFile) -> Unit)
    : () -> Unit {
    override fun invoke() {
        // The index check comes first, so getDefaultAnswer is never called without an index.
        index ?: return
        viewModel ?: return
        val file = viewModel.getDefaultAnswer() ?: return
        onSave.invoke(index, file)
    }
}
