/*
 * Wraps one image string, which Gson reads from the capitalized JSON key Image.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class ProductImage(
    @SerializedName("Image")
    val image: String?
)
