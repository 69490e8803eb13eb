/*
 * Wraps a BillingAddress under the JSON key set_shipping_address_request as a request body.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class ShippingAddressRequest(
    @SerializedName("set_shipping_address_request")
    var billingAddressRequest: BillingAddress?
)
