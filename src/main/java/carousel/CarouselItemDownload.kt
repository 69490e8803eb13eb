/*
 * Describes one carousel entry before its image is fetched: URL plus deep link.
 */
package carousel

data class CarouselItemDownload(
    val imageUrl: String?,
    val deepLink: String?
) {
    override fun toString(): String {
        return "CarouselItemDownload(imageURL=$imageUrl, deepLink=$deepLink)"
    }
}
