package app.bitmap

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import util.BitmapCache

/**
 * Scales the bitmap, saves it as a JPEG in the app's external Pictures directory
 * and caches the scaled bitmap under the file's absolute path.
 *
 * @return the absolute path of the saved file, or null on an I/O error
 */
class SaveBitmapToFileSuspend(
    private val context: Context,
    private val bitmap: Bitmap,
    private val name: String
) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? {
        return try {
            // getExternalFilesDir may return null, and File then resolves name without that
            // parent.
            val externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            val file = File(externalFilesDir, name)
            // The scaled bitmap, not the original, is what is written and cached.
            val scaled = BitmapCache.scaleBitmap(bitmap, context)
            // use closes the stream even if compress throws.
            FileOutputStream(file).use { stream ->
                scaled.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            }
            val absolutePath = file.absolutePath
            // Cached only after the write finishes, so a cached path always points to a written
            // file.
            BitmapCache.cache.put(absolutePath, scaled)
            absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }
}
