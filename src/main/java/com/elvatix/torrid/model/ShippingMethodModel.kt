/*
 * Response wrapper whose get_shipping_methods key parses into a ShippingMethods holder.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class ShippingMethodModel(
    @SerializedName("get_shipping_methods")
    val getShippingMethods: ShippingMethods?
)
