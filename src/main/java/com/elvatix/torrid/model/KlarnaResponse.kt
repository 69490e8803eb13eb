package com.elvatix.torrid.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

/**
 * Gson maps the "add_payment_instruments_request" JSON key to this wrapper's single field.
 */
@StabilityInferred(parameters = 1)
data class KlarnaResponse(
    @SerializedName("add_payment_instruments_request")
    val addPaymentInstrumentsRequest: KlarnaResponseObject
)
