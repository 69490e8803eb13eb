/*
 * Maps a shipment's JSON to its address and shipping method. Both default to new empty instances,
 * though either may still be set to null.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class Shipment(
    @SerializedName("shipping_address")
    var shippingAddress: ShippingAddress? = ShippingAddress(),
    @SerializedName("shipping_method")
    var shippingMethod: OrderDetailShippingMethod? = OrderDetailShippingMethod()
)
