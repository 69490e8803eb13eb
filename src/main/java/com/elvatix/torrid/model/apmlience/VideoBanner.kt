/*
 * Gson-mapped banner reference giving an asset's id, name, endpoint and default host; unlike the
 * other fields, Meta defaults to a new Meta() instead of null.
 */
package com.elvatix.torrid.model.apmlience

import com.google.gson.annotations.SerializedName

data class VideoBanner(
    @SerializedName("_meta")
    var Meta: Meta? = Meta(),
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("endpoint")
    var endpoint: String? = null,
    @SerializedName("defaultHost")
    var defaultHost: String? = null
)
