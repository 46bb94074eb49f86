/*
 * AndroidView factory that makes a PlayerView with no controller, bound to the given player.
 */
package app.exo.ui

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView

class PlayerViewFactory(private val player: ExoPlayer, private val playWhenReady: Boolean) :
    (Context) -> PlayerView {

    override fun invoke(factoryContext: Context): PlayerView {
        val playerView = PlayerView(factoryContext)
        playerView.setPlayer(player)
        // These settings change the shared player itself, so they are applied again each time a
        // view is created: the one item loops and the volume is zero.
        player.playWhenReady = playWhenReady
        player.repeatMode = Player.REPEAT_MODE_ONE
        player.volume = 0.0F
        playerView.setUseController(false)
        return playerView
    }
}
