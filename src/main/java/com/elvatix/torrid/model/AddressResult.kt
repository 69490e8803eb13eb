package com.elvatix.torrid.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

/**
 * Result is declared non-null, though Gson can still assign null when absent.
 */
@StabilityInferred(parameters = 0)
data class AddressResult(
    @SerializedName("result") val result: SearchedAddressModel
)
