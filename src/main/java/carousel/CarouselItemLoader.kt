/*
 * Turns a push message's carousel array into decoded, display-ready items. The array is converted
 * into download entries. For each entry, the image's dimensions are probed, a power-of-two sample
 * size is picked, and the image is decoded at that size. Each bitmap is kept only while the
 * running total of allocated bytes stays under a fixed budget. Entries whose decode fails or that
 * exceed the budget are skipped rather than ending the loop, so later, smaller images can still be
 * added.
 */
package carousel

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONArray
import app.push.RemoteMessageParser
import utils.BitmapDecoder
import utils.DisplayUtils
import utils.PropertiesConverter

class CarouselItemLoader {
    suspend fun loadCarouselItems(context: Context, message: RemoteMessage): List<CarouselItemDisplay> {
        val carouselObject: JSONArray = RemoteMessageParser.parseCarousel(message)
        val carouselItems = ArrayList<CarouselItemDisplay>()
        val maxBytesForImages = 4194304 // 4 MB
        var bytesSoFar = 0

        // A null conversion result skips the loop, so the method returns an empty list.
        PropertiesConverter.parseCarouselItems(carouselObject)?.let { carouselItemDownloads ->

            for (carouselItemDownload in carouselItemDownloads) {
                val imageURL = carouselItemDownload.imageUrl
                val carouselBitmapWidth = DisplayUtils.dpToPx(100f, context.resources)
                val carouselBitmapHeight = DisplayUtils.dpToPx(75f, context.resources)

                // Create original bounds
                var originalBounds: Pair<Int, Int>? = null

                val sizeBitmap = BitmapDecoder.loadBitmapOptions(imageURL)
                if (sizeBitmap != null) {
                    val imageHeight: Int = sizeBitmap.outHeight

                    val imageWidth: Int = sizeBitmap.outWidth
                    // The pair holds height first and width second, matching the comparisons
                    // below.
                    originalBounds = Pair(imageHeight, imageWidth)
                }

                // Halves the real dimensions. When bounds are unknown, 1 to 1 keeps the loop below
                // from running, so inSampleSize stays 1.
                val scaleFactor = if (originalBounds != null) {
                    (originalBounds.first / 2) to (originalBounds.second / 2)
                } else {
                    1 to 1
                }

                var inSampleSize = 1
                // Doubles the sample size while both halved sides still reach the target. Example:
                // an 800 by 1200 image halves to 400 by 600; with a 150 by 200 target, the loop
                // goes 1 → 2 → 4 and stops at 4 because 100 < 150.
                while ((scaleFactor.first / inSampleSize) >= carouselBitmapHeight &&
                    (scaleFactor.second / inSampleSize) >= carouselBitmapWidth
                ) {
                    inSampleSize *= 2
                }

                var carouselBitmap = BitmapDecoder.loadBitmap(imageURL, inSampleSize)
                if (carouselBitmap != null) {
                    // The check is strict, so an item that would bring the total to 4 MB or beyond
                    // is dropped while the loop continues.
                    if (bytesSoFar + carouselBitmap.allocationByteCount < maxBytesForImages) {
                        bytesSoFar += carouselBitmap.allocationByteCount
                        carouselItems.add(
                            CarouselItemDisplay(
                                bitmap = carouselBitmap,
                                deepLink = carouselItemDownload.deepLink,
                                imageUrl = imageURL
                            )
                        )
                    }
                }
            }
        }

        return carouselItems
    }
}
