package com.melrifen.styliticsdata.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Size of the collage a replacement item's coordinates refer to.
 */
data class CollageDimensions(
    @SerializedName("width") val width: String?,
    @SerializedName("height") val height: String?
) : Serializable
