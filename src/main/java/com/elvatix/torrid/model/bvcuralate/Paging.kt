/*
 * Gson paging model; cursors default to an empty Cursors object, next to null.
 */
package com.elvatix.torrid.model.bvcuralate

import com.google.gson.annotations.SerializedName

data class Paging(
    @SerializedName("cursors")
    var cursors: Cursors?=Cursors(),
    @SerializedName("next")
    var next: String?=null
)
