/*
 * Shipping method of an order, mapped from JSON by Gson.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class OrderDetailShippingMethod(
    var name: String?,
    var estimatedDeliveryDate: String?,
    @SerializedName("shipping_methodId")
    var shippingMethodId: String?
) {
    /**
     * Starts all three fields as empty strings, not null.
     */
    constructor() : this("", "", "")
}
