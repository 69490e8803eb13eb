package com.elvatix.torrid.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable since delivery_type may be absent.
 */
@StabilityInferred(parameters = 0)
data class AddressClassification(
    @SerializedName("delivery_type") var deliveryType:String?,
)
