/*
 * Wraps a single non-null image link read from the JSON key named link.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class ImageLink(
    @SerializedName("link") val link: String
)
