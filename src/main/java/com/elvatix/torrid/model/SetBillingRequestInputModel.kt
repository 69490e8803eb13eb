/*
 * Wraps a billing address under the set_billing_address_request JSON key, null by default.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class SetBillingRequestInputModel(
    @SerializedName("set_billing_address_request")
    private var setBillingAddressRequest: SetBillingAddressRequest? = null
)
