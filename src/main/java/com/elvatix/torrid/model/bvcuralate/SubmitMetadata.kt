/*
 * Gson model carrying tracing ids and product-page metadata under JSON keys that match the field
 * names.
 */
package com.elvatix.torrid.model.bvcuralate

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so pdpMetadata starts as a fresh instance rather than null.
 */
data class SubmitMetadata(
    @SerializedName("traceId") var traceId: String? = null,
    @SerializedName("requestId") var requestId: String? = null,
    @SerializedName("firstPartyCuid") var firstPartyCuid: String? = null,
    @SerializedName("curalateUserId") var curalateUserId: String? = null,
    @SerializedName("customCuralateUserId") var customCuralateUserId: String? = null,
    @SerializedName("pdpMetadata") var pdpMetadata: PdpMetadata? = PdpMetadata()
)
