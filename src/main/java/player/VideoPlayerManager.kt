package player

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer

/**
 * The one player of the customer video list, apart from the product screens' ExoPlayerManager: made
 * on first use, paused when the list leaves the screen and released with it.
 */
object VideoPlayerManager {

    private var player: ExoPlayer? = null

    fun hasPlayer(): Boolean = player != null

    fun getPlayer(context: Context): ExoPlayer? =
        player ?: ExoPlayer.Builder(context.applicationContext).build().also { player = it }

    fun pausePlayer() {
        player?.pause()
    }

    fun releasePlayer() {
        player?.release()
        player = null
    }

    fun release() = releasePlayer()
}
