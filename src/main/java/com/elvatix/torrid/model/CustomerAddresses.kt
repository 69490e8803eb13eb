/*
 * Holds one customer address parsed from JSON by Gson; @SerializedName maps the snake_case keys.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * The defaults apply only to Kotlin calls; Gson has no no-arg constructor here, so absent keys
 * become null.
 */
data class CustomerAddresses (
      var preferred: Boolean? = false,
      var address2: String?,
      var city: String?,
      var address1: String?,
      @SerializedName("last_name") var lastName: String?,
      @SerializedName("country_code") var countryCode: String?,
      var phone: String?,
      @SerializedName("postal_code") var postalCode: String?,
      @SerializedName("state_code") var stateCode: String?,
      @SerializedName("first_name") var firstName: String?,
      @SerializedName("address_id") var addressId: String? = null,
      @SerializedName("c_QASVerified") var cQASVerified: Boolean? = null
)
