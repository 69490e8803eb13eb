package app.bitmap

import kotlinx.coroutines.CoroutineScope
import util.BitmapDecoder

/**
 * Runs [BitmapDecoder.decode] for the given path and scale and returns its result.
 */
class FetchBitmapSuspend(
    private val path: String,
    private val scale: Int
) : suspend (CoroutineScope) -> Any? {
    /**
     * The scope is unused; the result is returned as is, typed Any?.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return BitmapDecoder.decode(path, scale)
    }
}
