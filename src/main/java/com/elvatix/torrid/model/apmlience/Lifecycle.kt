/*
 * Gson model holding one optional expiry time, kept as a string.
 */
package com.elvatix.torrid.model.apmlience

import com.google.gson.annotations.SerializedName

data class Lifecycle(
    @SerializedName("expiryTime")
    var expiryTime: String? = null
)
