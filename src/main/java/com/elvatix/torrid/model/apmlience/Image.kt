/*
 * Describes an image from JSON: id, name, metadata, endpoint and default host.
 */
package com.elvatix.torrid.model.apmlience

import com.google.gson.annotations.SerializedName

data class Image(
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
