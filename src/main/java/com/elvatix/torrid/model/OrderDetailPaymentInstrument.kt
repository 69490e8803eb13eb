/*
 * Payment details of an order mapped by Gson: card data, method, email, amount and Klarna
 * category, all nullable strings.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class OrderDetailPaymentInstrument(
    var card_number: String?,
    @SerializedName("card_expiry_date")
    var cardExpiryDate: String?,
    @SerializedName("card_type")
    var cardType: String?,
    @SerializedName("payment_method")
    var paymentMethod: String?,
    @SerializedName("order_email")
    var orderEmail: String?,
    @SerializedName("order_amount")
    var orderAmount : String?,
    @SerializedName("c_klarna_payment_category")
    var klarnaPaymentCategory : String?
)
