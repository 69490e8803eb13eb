/*
 * Reads the basket_response JSON object into an AddItemResponse.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class BillingAddressResponse(
    @SerializedName("basket_response")
    val basketResponse: AddItemResponse?

)
