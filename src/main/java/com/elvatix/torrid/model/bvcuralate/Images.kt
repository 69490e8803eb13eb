/*
 * Image with an id, a type and an original rendition that starts as an empty Original.
 */
package com.elvatix.torrid.model.bvcuralate

import com.google.gson.annotations.SerializedName

data class Images (
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("original")
    var original: Original? = Original(),
    @SerializedName("type")
    var type: String? = null
)
