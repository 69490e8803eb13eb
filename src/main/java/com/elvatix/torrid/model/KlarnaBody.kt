package com.elvatix.torrid.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

/**
 * Gson fills this from the "other_delivery_address" key; the list holds delivery addresses.
 */
@StabilityInferred(parameters = 0)
data class KlarnaBody(
    @SerializedName("other_delivery_address")
    val other_delivery_address: List<OtherDeliveryAddress>
)
