/*
 * Request body that wraps a SetShippingId under the set_shipping_method_request key.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class ShippingMethodInputModel(
    @SerializedName("set_shipping_method_request")
    val getShippingMethods: SetShippingId?
)
