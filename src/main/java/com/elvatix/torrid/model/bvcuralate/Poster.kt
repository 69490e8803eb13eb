/*
 * Gson model wrapping an Original, which defaults to an empty instance.
 */
package com.elvatix.torrid.model.bvcuralate

import com.google.gson.annotations.SerializedName

data class Poster(
    @SerializedName("original")
    var original: Original?=Original()
)
