/*
 * Handles MediaPlayer playback errors by logging the error codes and asking the view model to
 * reset its player.
 */
package app.coroutines

import android.media.MediaPlayer
import logging.Logger
import io.pellario.tbc.viewmodel.AudioPlayerViewModel

class AudioErrorListener(
    private val vm: AudioPlayerViewModel
) : MediaPlayer.OnErrorListener {

    override fun onError(player: MediaPlayer, what: Int, extra: Int): Boolean {
        Logger.debug("play() Playback error - What[$what] Extra[$extra]")
        vm.resetPlayer()
        // Returning false marks the error as unhandled, so MediaPlayer then also calls its
        // completion listener.
        return false
    }
}
