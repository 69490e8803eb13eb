/*
 * Media of an item with an id, a type, an original rendition and a poster, the last two starting
 * as empty objects.
 */
package com.elvatix.torrid.model.bvcuralate

import com.google.gson.annotations.SerializedName

data class Media (
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("original")
    var original: Original? = Original(),
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("poster")
    var poster: Poster? = Poster()
)
