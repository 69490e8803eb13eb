/*
 * Gson model for one address result: a global key, confidence, address and components, all
 * nullable.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class ResultAddress (
    @SerializedName("global_address_key")
    var globalAddressKey: String?,
    var confidence: String?,
    var address: Address?,
    var components: ComponentsAddress?
)
