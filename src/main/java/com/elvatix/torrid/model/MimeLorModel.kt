/*
 * Holds two nullable image URLs that Gson maps from the snake_case JSON keys.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class MimeLorModel(
    @SerializedName("lookbook_image_url") val lookbookImageUrl: String?,
    @SerializedName("image_url") val imageUrl: String?
)
