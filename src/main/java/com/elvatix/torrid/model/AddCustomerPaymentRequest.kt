/*
 * Request body nesting a PaymentMethodRequest under the "add_customer_payment_instrument_request"
 * key, defaulting to an empty request.
 */
package com.elvatix.torrid.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
@Suppress("Unused")
data class AddCustomerPaymentRequest(
    @SerializedName("add_customer_payment_instrument_request")
    val paymentMethodRequest: PaymentMethodRequest = PaymentMethodRequest()
)
