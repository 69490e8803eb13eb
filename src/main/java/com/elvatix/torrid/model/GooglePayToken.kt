/*
 * Pairs the token_type string with the nested token_data object, a GooglePayTokenType.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class GooglePayToken(@SerializedName("token_type") val tokenType: String,
                          @SerializedName("token_data") val tokenData: GooglePayTokenType
)
