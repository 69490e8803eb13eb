/*
 * Wraps a BillingAddress under the JSON key set_billing_address_request.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class BillingAddressRequest(
    @SerializedName("set_billing_address_request")
    var billingAddressRequest: BillingAddress? = null
)
