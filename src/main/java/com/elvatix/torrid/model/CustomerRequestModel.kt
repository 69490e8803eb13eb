/*
 * Wraps an Email in the JSON object sent under set_customer_request.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class CustomerRequestModel (
    @SerializedName("set_customer_request")
    var customerRequest: Email?
)
