/*
 * Pairs an amount and payment method id with PaymentCard details, with Gson mapping each field to
 * its snake_case JSON key.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class PaymentInstrument(@SerializedName("amount")
                             var amount: Float?,
                             @SerializedName("payment_method_id")
                             var paymentMethodId: String?,
                             @SerializedName("payment_card")
                             var cardDetails: PaymentCard
) {
    /**
     * Defaults give amount 0, an empty method id and an empty PaymentCard.
     */
    constructor() : this(0f, "", PaymentCard())
}
