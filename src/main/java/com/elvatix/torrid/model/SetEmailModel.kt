/*
 * Nests a setEmail value under the set_customer_request JSON key.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class SetEmailModel(
    @SerializedName("set_customer_request")
    val setCustomerRequest: setEmail
)
