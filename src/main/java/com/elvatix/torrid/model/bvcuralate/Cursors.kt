/*
 * Holds the paging cursor read from the JSON field after.
 */
package com.elvatix.torrid.model.bvcuralate

import com.google.gson.annotations.SerializedName

data class Cursors (
    @SerializedName("after")
    var after: String? = null
)
