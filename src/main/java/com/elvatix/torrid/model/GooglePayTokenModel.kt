/*
 * Maps an access-token JSON reply onto properties; expires_in stays a String rather than a number,
 * and scope needs no annotation.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class GooglePayTokenModel(@SerializedName("access_token") val accessToken: String,
                               val scope: String,
                               @SerializedName("token_type") val tokenType: String,
                               @SerializedName("expires_in") val expiresIn: String
)
