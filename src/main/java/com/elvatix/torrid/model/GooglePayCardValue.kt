/*
 * Card payload that is nested inside GooglePayInstrumentRequestModel, where Gson writes the
 * SerializedName keys.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class GooglePayCardValue(
    val number: String,
    @SerializedName("security_code")
    val securityCode: String,
    val holder: String,
    @SerializedName("card_type")
    val cardType: String,
    @SerializedName("expiration_month")
    val expirationMonth: Any,
    @SerializedName("expiration_year")
    val expirationYear: Any
)
