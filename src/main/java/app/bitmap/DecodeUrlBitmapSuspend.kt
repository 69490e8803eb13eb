package app.bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.net.URL
import java.net.URLConnection
import kotlinx.coroutines.CoroutineScope

/**
 * Downloads and decodes a bitmap from a URL with the given inSampleSize.
 * The connection is instrumented by Firebase Performance.
 *
 * @return the decoded bitmap, or null when the URL is null or loading fails
 */
class DecodeUrlBitmapSuspend(
    private val url: String?,
    private val inSampleSize: Int
) : suspend (CoroutineScope) -> Bitmap? {
    override suspend fun invoke(scope: CoroutineScope): Bitmap? {
        val options = BitmapFactory.Options()
        options.inSampleSize = inSampleSize
        // Stays null when url is null or when decoding fails.
        var bitmap: Bitmap? = null
        if (url != null) {
            try {
                // The input stream is closed here after decoding.
                bitmap = (FirebasePerfUrlConnection.instrument(URL(url.toString()).openConnection()) as URLConnection).inputStream.use {
                    BitmapFactory.decodeStream(
                        it,
                        null,
                        options
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return bitmap
    }
}
