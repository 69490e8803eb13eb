/*
 * Holds one billing address that Gson maps to and from JSON and that can be passed as
 * Serializable; every field keeps its own name as its JSON key except addressId, which reads "id".
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BillingAddress(
    @SerializedName("id")
    val addressId: String? = null,
    var address1: String? = null,
    var address2: String? = null,
    var city: String? = null,
    var country_code: String?,
    var first_name: String?,
    var last_name: String?,
    var phone: String?,
    var postal_code: String?,
    var state_code: String?,
    var title: String? = null,
    var c_QASVerified: Boolean? = null,
    var full_name: String? = null,
    var suffix: String? = "",
) : Serializable
