/*
 * Holds one ExoPlayer, built lazily from the application context, and the one view it is shown in.
 * play moves the player into a new view and detaches it from the old one, swaps the volume
 * listener, then loads the url on a loop at volume zero. The clip starts only if setPlaying(true)
 * came first. stopPlayback keeps the player for reuse, while release drops it and resets all
 * state, so the next getPlayer builds a new one.
 */
package player

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView

/**
 * The one video player the UGC and product screens share: each play moves it to the given view.
 * Clips start muted and loop; the play callback hears whether the volume is now muted.
 */
object ExoPlayerManager {

    private var exoPlayer: ExoPlayer? = null
    private var playerView: StyledPlayerView? = null
    private var volumeListener: Player.Listener? = null
    /**
     * Read by play as playWhenReady; while false, a clip is prepared but waits.
     */
    private var playing = false

    fun isReady(): Boolean = exoPlayer != null

    fun getPlayer(context: Context): ExoPlayer? =
        exoPlayer ?: ExoPlayer.Builder(context.applicationContext).build().also { exoPlayer = it }

    fun setPlaying(playing: Boolean) {
        this.playing = playing
    }

    fun play(view: StyledPlayerView?, url: String, onVolumeChanged: (Boolean) -> Unit) {
        val player = view?.let { getPlayer(it.context) } ?: return
        // Detaches the player from the previous view, so that view stops showing it.
        if (playerView !== view) playerView?.player = null
        playerView = view
        view.player = player
        // Removes the previous clip's listener so only the latest callback hears volume changes; a
        // volume of 0 is reported as true, meaning muted.
        volumeListener?.let { player.removeListener(it) }
        volumeListener = object : Player.Listener {
            override fun onVolumeChanged(volume: Float) = onVolumeChanged(volume == 0f)
        }.also { player.addListener(it) }
        player.setMediaItem(MediaItem.fromUri(url))
        player.repeatMode = Player.REPEAT_MODE_ONE
        player.volume = 0f
        player.prepare()
        player.playWhenReady = playing
        onVolumeChanged(true)
    }

    fun pause() {
        exoPlayer?.pause()
    }

    fun stopPlayback() {
        exoPlayer?.stop()
        playerView?.player = null
        playerView = null
    }

    fun release() {
        exoPlayer?.release()
        exoPlayer = null
        playerView?.player = null
        playerView = null
        volumeListener = null
        playing = false
    }
}
