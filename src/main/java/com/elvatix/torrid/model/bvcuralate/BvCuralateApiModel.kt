/*
 * Top-level Gson model for a response, holding its data, metadata and paging sections.
 */
package com.elvatix.torrid.model.bvcuralate

import com.google.gson.annotations.SerializedName

data class BvCuralateApiModel (
    @SerializedName("data")
    var data: Data? = Data(),
    @SerializedName("metadata")
    var metadata: Metadata? = Metadata(),
    @SerializedName("paging")
    var paging: Paging? = Paging()
)
