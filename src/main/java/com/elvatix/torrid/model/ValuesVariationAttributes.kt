/*
 * Holds one variation value with its name, orderable flag and optional image swatch; because it is
 * Serializable, a non-null swatch must be serializable too.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ValuesVariationAttributes(
    val _type: String?,
    val value: String?,
    val name: String?,
    val orderable: Boolean?,
    @SerializedName("image_swatch")
    val imageSwatch: ImageSwitchVariationAttribute?
) : Serializable
