/*
 * Maps a token response's snake_case JSON keys onto nullable Kotlin fields such as authType,
 * customerId and visitId.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class RefreshTokenModel(
    @SerializedName("_v")
    val _v: String?,
    @SerializedName("_type")
    val type: String?,
    @SerializedName("auth_type")
    val authType: String?,
    @SerializedName("customer_id")
    val customerId: String?,
    @SerializedName("preferred_locale")
    val preferredLocale: String?,
    @SerializedName("visit_id")
    val visitId: String?
) {

}
