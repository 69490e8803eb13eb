/*
 * Player listener whose only handling of playback errors is the interface's default behaviour.
 */
package app.ui2

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player

class PlayerErrorDefaultListener : Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
    }
}
