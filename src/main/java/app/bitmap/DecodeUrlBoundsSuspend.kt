package app.bitmap

import android.graphics.BitmapFactory
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.net.URL
import java.net.URLConnection
import kotlinx.coroutines.CoroutineScope

/**
 * Reads only the bounds of the image at a URL (inJustDecodeBounds = true).
 * The connection is instrumented by Firebase Performance.
 *
 * @return the options, with outWidth/outHeight filled in when decoding succeeded
 */
class DecodeUrlBoundsSuspend(
    private val url: String?
) : suspend (CoroutineScope) -> BitmapFactory.Options {
    override suspend fun invoke(scope: CoroutineScope): BitmapFactory.Options {
        val options = BitmapFactory.Options()
        // Only the size is read and no pixels are allocated, so decodeStream's null return is
        // ignored.
        options.inJustDecodeBounds = true
        if (url != null) {
            try {
                (FirebasePerfUrlConnection.instrument(URL(url.toString()).openConnection()) as URLConnection).inputStream.use { stream ->
                    BitmapFactory.decodeStream(
                        stream,
                        null,
                        options
                    )
                }
                // On success outWidth and outHeight hold the image size.
                return options
            } catch (e: Exception) {
                // On failure the options are still returned, with the size fields left unset.
                e.printStackTrace()
                return options
            }
        }
        return options
    }
}
