/*
 * Describes a banner's link, image, colours and text, with Gson mapping snake_case JSON keys onto
 * the annotated fields.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class BannerModel(
    val url: String?,
    val action: String?,
    val destination: String?,
    val PageTitle: String? = null,
    @SerializedName("image_src") val imageSrc: String? = null,
    @SerializedName("background_color")  val backgroundColor: String? = null,
    val text: String? = null,
    @SerializedName("text_colour") val textColor: String? = null,

    ) {
    /**
     * Sets the first seven fields to empty strings, and textColor keeps its null default.
     */
    constructor() : this("", "", "", "", "", "", "")
}
