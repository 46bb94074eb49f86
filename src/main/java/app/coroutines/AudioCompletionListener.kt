/*
 * Listens for the end of MediaPlayer playback, logs the uuid of the file that finished, and hands
 * control back to the view model so it can reset its player.
 */
package app.coroutines

import android.media.MediaPlayer
import logging.Logger
import app.models.NetworkAudioFile
import io.pellario.tbc.viewmodel.AudioPlayerViewModel

class AudioCompletionListener(
    private val audioFile: NetworkAudioFile,
    private val vm: AudioPlayerViewModel
) : MediaPlayer.OnCompletionListener {

    override fun onCompletion(player: MediaPlayer?) {
        Logger.debug("play(%s.m4a) Completed playback", audioFile.metaData.uuid)
        vm.resetPlayer()
    }
}
