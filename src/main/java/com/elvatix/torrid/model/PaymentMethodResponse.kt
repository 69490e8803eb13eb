/*
 * Gson fills applicablePaymentMethods from the JSON key applicable_payment_methods; _v and _type
 * map by field name.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class  PaymentMethodResponse(
    val _v: String,
    val _type: String,
    @SerializedName("applicable_payment_methods")
    val applicablePaymentMethods: ArrayList<ApplicablePaymentMethods>

)
