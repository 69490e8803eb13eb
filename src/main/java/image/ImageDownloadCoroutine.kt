/*
 * Downloads a bitmap in the caller's coroutine context. If the view holder is still bound to a
 * position, it hands the bitmap to BitmapApplier on the main dispatcher. Any failure is logged
 * with the URL.
 */
package image

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import qc.AppLogger
import sa.ImageTarget
import ue.BitmapDecoder

class ImageDownloadCoroutine(
    private val imageUrl: String,
    private val viewHolder: InboxMessageListAdapter.ViewHolder,
    private val target: ImageTarget
) {

    suspend fun run() {
        try {
            val bitmap = BitmapDecoder.downloadBitmap(imageUrl)
            // A position of -1 means the holder is no longer bound, so the bitmap is discarded.
            if (viewHolder.bindingAdapterPosition == -1)
                return
            withContext(Dispatchers.Main, BitmapApplier(target, bitmap))
        } catch (e: Exception) {
            AppLogger.error("Error downloading image: $imageUrl + $e")
        }
    }
}
