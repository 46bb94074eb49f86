/*
 * Compose disposable-effect result that, when disposed, stops audio playback and clears the
 * recorder's answers.
 */
package app.settings.edit;

import io.pellario.tbc.viewmodel.AudioPlayerViewModel;
import io.pellario.tbc.viewmodel.AudioRecorderViewModel;

public final class AudioViewModelsStopper implements androidx.compose.runtime.DisposableEffectResult {
    public final AudioPlayerViewModel audioPlayerViewModel;
    public final AudioRecorderViewModel audioRecorderViewModel;

    public AudioViewModelsStopper(AudioPlayerViewModel audioPlayerViewModel, AudioRecorderViewModel audioRecorderViewModel) {
        this.audioPlayerViewModel = audioPlayerViewModel;
        this.audioRecorderViewModel = audioRecorderViewModel;
    }

    @Override
    public final void dispose() {
        // Each view model is checked for null separately, so either may be absent and the other is
        // still handled.
        AudioPlayerViewModel audioPlayerViewModel = this.audioPlayerViewModel;
        if (audioPlayerViewModel != null) {
            audioPlayerViewModel.stopPlayback();
        }
        AudioRecorderViewModel audioRecorderViewModel = this.audioRecorderViewModel;
        if (audioRecorderViewModel != null) {
            audioRecorderViewModel.clearAnswers();
        }
    }
}
