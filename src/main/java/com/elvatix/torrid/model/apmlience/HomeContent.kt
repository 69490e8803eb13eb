/*
 * Holds one section of home-screen content as parsed from JSON by Gson, with each property bound
 * to its JSON key through @SerializedName. Most properties are mutable and nullable display
 * settings such as colors, placement, sizes and borders, alongside nested objects and lists for
 * banners, cards, links and video.
 */
package com.elvatix.torrid.model.apmlience

import com.google.gson.annotations.SerializedName

data class HomeContent(
    @SerializedName("_meta")
    var Meta: Meta? = com.elvatix.torrid.model.apmlience.Meta(),

    // Section properties
    @SerializedName("bannerImage")
    var bannerImage: BannerImage? = null,
    @SerializedName("imageType")
    var imageType: String? = null,
    @SerializedName("textBlockPlacement")
    var textBlockPlacement: String? = null,
    @SerializedName("textPlacement")
    var textPlacement: String? = null,
    @SerializedName("textBlockWidth")
    var textBlockWidth: String? = null,
    @SerializedName("textAlign")
    var textAlign: String? = null,

    @SerializedName("headingText")
    var headingText: HeadingText? = HeadingText(),

    @SerializedName("subheadingText")
    var subheadingText: HeadingText? = HeadingText(),
    @SerializedName("imageLink")
    var imageLink: ImageLink? = ImageLink(),

    @SerializedName("ctaLink")
    var ctaLink: ArrayList<CtaLink> = ArrayList(),
    @SerializedName("textBlockBackgroundColor")
    var textBlockBackground: String? = null,
    @SerializedName("textColor")
    var textColor: String? = null,
    @SerializedName("cards")
    var cards: ArrayList<Cards> = arrayListOf(),
    @SerializedName("imageCardType")
    var imageCardType: String? = null,
    @SerializedName("imageCardRatio")
    var imageCardRatio: String? = null,
    @SerializedName("slideArrowOpacity")
    var slideArrowOpacity: String? = null,
    @SerializedName("slideArrowColor")
    var slideArrowColor: String? = null,
    @SerializedName("imageUrl")
    var imageUrl: String? = null,
    @SerializedName("bannerHeight")
    var bannerHeight: String? = null,
    @SerializedName("margin")
    var margin: Int? = null,
    @SerializedName("backgroundColor")
    var backgroundColor: String? = null,
    @SerializedName("borderStyle")
    var borderStyle: String? = null,
    @SerializedName("borderColor")
    var borderColor: String? = null,
    @SerializedName("borderWidth")
    var borderWidth: Int? = null,
    @SerializedName("banner")
    var banner: ArrayList<Banner> = arrayListOf(),
    var textBlockWidthType: String? = "",
    @SerializedName("textBlockWrapDown")
    var textBlockWrapDown: Boolean? = null,
    @SerializedName("bannerMobileSlider")
    var bannerMobileSlider: String? = null,
    @SerializedName("video")
    var video: Video? = null
)
