/*
 * Recovers a banner video from HTTP redirect failures. A playback error caused by an invalid
 * response code between 300 and 399 schedules a reload on the main thread; the reload stops the
 * player, sets the banner URL again, prepares and plays, and logs any throwable.
 */
package app.ui2

import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.elvatix.torrid.model.BannerModel
import app.util.EmbraceLogger

class RedirectRetryListener(private val player: ExoPlayer, private val model: BannerModel) : Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
        val cause = error.cause
        if (cause is HttpDataSource.InvalidResponseCodeException) {
            // A redirect response: reload the banner video after a short delay
            if (cause.responseCode in 300..399) {
                // Runs after 500 ms on the main looper; all other errors are ignored.
                Handler(Looper.getMainLooper()).postDelayed({ playVideo(player, model) }, 500)
            }
        }
    }

    companion object {
        private fun playVideo(player: ExoPlayer, model: BannerModel) {
            try {
                player.stop()
                // A null url throws here and is logged by the catch below.
                player.setMediaItem(MediaItem.fromUri(model.url!!))
                player.prepare()
                player.setPlayWhenReady(true)
            } catch (e: Throwable) {
                EmbraceLogger.logInfoWithProps(
                    "HomeListAdapter:onBindViewHolder",
                    mapOf("Error line:412" to (e.message ?: "unknown"))
                )
            }
        }
    }
}
