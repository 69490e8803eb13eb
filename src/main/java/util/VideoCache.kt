package util

import android.content.Context
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

/** The disk cache the video players share: opened at start, released when memory runs low. */
object VideoCache {
    private const val MAX_BYTES = 100L * 1024 * 1024

    @Volatile
    var cache: SimpleCache? = null
        private set

    @Synchronized
    fun warmUp(context: Context): SimpleCache =
        cache ?: SimpleCache(
            File(context.cacheDir, "video"),
            LeastRecentlyUsedCacheEvictor(MAX_BYTES),
            StandaloneDatabaseProvider(context)
        ).also { cache = it }

    /** Releases the cache; true when one was open. The trim level is not weighed. */
    @Synchronized
    fun release(level: Int): Boolean {
        val open = cache ?: return false
        open.release()
        cache = null
        return true
    }
}
