/*
 * Describes one card read from JSON, with its banner image, image link, image type, placement and
 * list of call-to-action links.
 */
package com.elvatix.torrid.model.apmlience

import com.google.gson.annotations.SerializedName

/**
 * listSizeOdd has no SerializedName, so its JSON key is its own name, and it defaults to false.
 */
data class Cards(
    @SerializedName("_meta")
    var Meta: Meta? = Meta(),
    @SerializedName("bannerImage")
    var bannerImage: BannerImage? = BannerImage(),
    @SerializedName("imageType")
    var imageType: String? = null,
    @SerializedName("ctaPlacement")
    var ctaPlacement: String? = null,
    @SerializedName("imageLink")
    var imageLink: ImageLink? = ImageLink(),
    @SerializedName("ctaLink")
    var ctaLink: ArrayList<CtaLink>? = arrayListOf(),
    var listSizeOdd: Boolean=false
)
