/*
 * Wraps the payment methods response found under the get_payment_methods_response JSON key.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class PaymentMethodModel(@SerializedName("get_payment_methods_response")
                              val getPaymentMethodResponse: PaymentMethodResponse)
