/*
 * Carries one card type's validation data as Gson reads it from JSON: allowed number lengths and
 * prefixes, security code length and checksum flag, all as strings.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class PaymentCards(val _type: String, @SerializedName("card_type")
val cardType: String, @SerializedName("checksum_verification_enabled")
val checksumVerificationEnabled: String, val name: String, @SerializedName("number_lengths")
val numberLengths: Array<String>,
                        @SerializedName("number_prefixes")
                        val numberPrefixes: Array<String>, @SerializedName("security_code_length")
                        val securityCodeLength: String) {

}
