/*
 * Gson model holding one nullable "link" string, null when absent.
 */
package com.elvatix.torrid.model.bvcuralate

import com.google.gson.annotations.SerializedName

data class Original(
    @SerializedName("link")
    var link: String?=null
)
