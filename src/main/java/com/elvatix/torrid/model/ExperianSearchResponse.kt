/*
 * Maps the JSON key "result" to an optional Result through Gson's SerializedName.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class ExperianSearchResponse(
    @SerializedName("result")
    var result: Result? = null
) {
}
