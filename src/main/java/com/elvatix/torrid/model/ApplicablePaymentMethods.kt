/*
 * Holds one payment option as Gson reads it from JSON; annotated properties map the c_ and
 * snake_case keys, and the others match by their own names.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a key missing from the JSON keeps its default; the selection
 * fields are vars, so they can change after parsing.
 */
data class ApplicablePaymentMethods(
    val _type: String? = "",
    var id: String? = "",
    var name: String? = "",
    @SerializedName("payment_processor_id")
    val paymentProcessorId: String? = "",
    val description: String? = "",
    @SerializedName("c_PayPalECToken")
    val payPalECToken: String? = null,
    val image: String? = "",
    val cards: ArrayList<PaymentCards> = ArrayList(),
    @SerializedName("c_kpObjects")
    val klarnaObjects: klarnaObjects? = null,
    @SerializedName("c_isNGAEnabled")
    val cIsNGAEnabled: String? = "",
    var klarnaPaymentCategory: String? = "",
    var isTypeSelected: Boolean = false,
    var selectedCardNumber : String  = "",
    var selectedCardExpiry : String  = "",
    var selectedCardType : String  = "",
    var selectedCardBrandType : String?  = ""
)
