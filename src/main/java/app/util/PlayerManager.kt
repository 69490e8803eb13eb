package app.util

import android.content.Context
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource

/**
 * The home video banners' player helpers: a timing moment around each player's life (reported
 * only where the kill switches allow moments) and the data source their media is read from.
 */
object PlayerManager {
    private const val MOMENT = "HOME_VIDEO_PLAYER"

    fun startMoment() = EmbraceLogger.startMoment(MOMENT)

    fun stopMoment() = EmbraceLogger.stopMoment(MOMENT)

    /** Reads http(s) and local media alike, as the banner URLs may be either. */
    fun createDataSourceFactory(context: Context): DataSource.Factory = DefaultDataSource.Factory(context)
}
