package app.bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.CoroutineScope

/**
 * Decodes a bitmap from a local file with the given inSampleSize.
 *
 * @return the decoded bitmap, or null when decoding throws
 */
class DecodeFileSuspend(
    private val file: String,
    private val size: Int
) : suspend (CoroutineScope) -> Bitmap? {
    override suspend fun invoke(scope: CoroutineScope): Bitmap? {
        return try {
            val options = BitmapFactory.Options()
            // A value of 2 or more decodes a smaller image, for example 4 gives a quarter of each
            // side.
            options.inSampleSize = size
            // decodeFile can also return null without throwing, so null covers both cases.
            BitmapFactory.decodeFile(file, options)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
