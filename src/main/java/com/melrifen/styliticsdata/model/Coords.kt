package com.melrifen.styliticsdata.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An item's frame in the outfit collage, in collage units, as the API sends them (numeric strings).
 */
data class Coords(
    @SerializedName("x") val x: String?,
    @SerializedName("y") val y: String?,
    @SerializedName("width") val width: String?,
    @SerializedName("height") val height: String?,
    @SerializedName("z") val z: String? = null
) : Serializable
