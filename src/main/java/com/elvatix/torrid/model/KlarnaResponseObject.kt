package com.elvatix.torrid.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

/**
 * amount is a Float, so large or fractional totals may lose precision.
 */
@StabilityInferred(parameters = 1)
data class KlarnaResponseObject(
    val amount: Float,
    @SerializedName("payment_method_id")
    val paymentMethodId: String
)
