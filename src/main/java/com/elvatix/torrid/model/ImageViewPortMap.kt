/*
 * Pairs a plp_image_prefix with a plp_image_viewport value; only the viewport can be reassigned
 * later.
 */
package com.elvatix.torrid.model

data class ImageViewPortMap(
    val plp_image_prefix: String?,
    var plp_image_viewport: String?
)
