package app.home2

import android.graphics.Color
import com.elvatix.torrid.model.apmlience.BannerImage
import com.elvatix.torrid.model.apmlience.Video

/**
 * URLs of the CMS media (images under /i/, videos under /v/ of the media host) and colours given
 * as CSS strings.
 */
object ContentUrlHelper {

    /**
     * The image's URL; with [withBaseUrl] false only its endpoint/name path. A banner with a height
     * asks the host for that height.
     */
    fun getImageUrl(
        image: BannerImage?,
        bannerHeight: String? = null,
        isBanner: Boolean = false,
        withBaseUrl: Boolean = true
    ): String? {
        val img = image?.image ?: return null
        val path = "${img.endpoint}/${img.name}"
        val url = if (withBaseUrl) "https://${img.defaultHost}/i/$path" else path
        return if (isBanner && !bannerHeight.isNullOrEmpty()) "$url?h=$bannerHeight" else url
    }

    fun getVideoUrl(video: Video?): String {
        val banner = video?.videoBanner
        return "https://${banner?.defaultHost}/v/${banner?.endpoint}/${banner?.name}/mp4_720p"
    }

    /** The colour of a "#rrggbb"-style string, or null when it doesn't parse. */
    fun parseColor(value: String): Int? = try {
        Color.parseColor(value)
    } catch (e: IllegalArgumentException) {
        null
    }
}
