/*
 * Mutable holder of checkout state: a subscription flag, cart and order responses, and payment
 * strings that start empty rather than null.
 */
package com.elvatix.torrid.model

class OcpDataObject {

    var emailSubscription : Boolean = false
    var orderPlacedModel : OrderPlacedUpdatedModel? = null

    var addItemResponse = AddItemResponse()

    /**
     * Nullable type despite a non-null default.
     */
    var cartToCheckoutRewardsResponse : GetEpsilonRewardsAndCashResponse? = GetEpsilonRewardsAndCashResponse()

    var email : String = ""
    var selectedPaymentMethod : String = ""
    var paymentEmail : String = ""
    var paymentAmout : String = ""
    var donation: String = ""
    var klarnaPaymentCategory = ""

    var estimatedDeliveryDate = ""
}
