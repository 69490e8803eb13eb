/*
 * Identifiers returned with a response (user, request, trace and product ids), each null when
 * absent from the JSON.
 */
package com.elvatix.torrid.model.bvcuralate

import com.google.gson.annotations.SerializedName

data class Metadata (
    @SerializedName("curalateUserId")
    var curalateUserId: String? = null,
    @SerializedName("requestId")
    var requestId: String? = null,
    @SerializedName("traceId")
    var traceId: String? = null,
    @SerializedName("productId")
    var productId: String? = null
)
