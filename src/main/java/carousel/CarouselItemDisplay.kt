/*
 * Holds one decoded carousel image together with its source URL and deep link.
 */
package carousel

import android.graphics.Bitmap
import java.io.Serializable

data class CarouselItemDisplay(
    val bitmap: Bitmap,
    val imageUrl: String?,
    val deepLink: String?
): Serializable
