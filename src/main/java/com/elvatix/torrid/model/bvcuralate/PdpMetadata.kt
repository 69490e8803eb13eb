/*
 * Gson model for two nullable string ids, both null when the JSON omits them.
 */
package com.elvatix.torrid.model.bvcuralate

import com.google.gson.annotations.SerializedName

data class PdpMetadata(
    @SerializedName("curalateProductId")
    var curalateProductId: String?=null,
    @SerializedName("curalateStyleId")
    var curalateStyleId: String?=null
)
