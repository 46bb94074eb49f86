package app.exo.ui

import android.content.Context
import com.google.android.exoplayer2.ui.d_2
import g7.z0_2

/**
 * Every created view reconfigures this shared player, since invoke applies these settings each
 * time.
 */
class PlayerViewFactory(private val player: z0_2, private val playWhenReady: Boolean) :
    (Context) -> d_2 {

    override fun invoke(factoryContext: Context): d_2 {
        val playerView = d_2(factoryContext)
        playerView.setPlayer(player)
        player.q(playWhenReady)
        player.y(1)
        player.R(0.0F)
        playerView.setUseController(false)
        return playerView
    }
}
