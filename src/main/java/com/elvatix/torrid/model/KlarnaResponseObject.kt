/*
 * Gson-mapped Float amount plus the payment_method_id string.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class KlarnaResponseObject(
    val amount: Float,
    @SerializedName("payment_method_id")
    val paymentMethodId: String
)
