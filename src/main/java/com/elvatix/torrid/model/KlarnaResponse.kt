/*
 * Gson wrapper exposing the object read from add_payment_instruments_request.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class KlarnaResponse(
    @SerializedName("add_payment_instruments_request")
    val addPaymentInstrumentsRequest: KlarnaResponseObject
)
