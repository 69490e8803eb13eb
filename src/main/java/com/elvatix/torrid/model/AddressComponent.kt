package com.elvatix.torrid.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

/**
 * Uses Array, so data-class equals compares types by reference, unlike AddressComponents.
 */
@StabilityInferred(parameters = 0)
data class AddressComponent(val types: Array<String>, @SerializedName("short_name") val shortName: String? = null,
                            @SerializedName("long_name") val longName: String? = null)
