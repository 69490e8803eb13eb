/*
 * Gson reads JSON keys _type, link and master_id into three nullable strings.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class Master(
    @SerializedName("_type") val _type: String?,
    @SerializedName("link") val link: String?,
    @SerializedName("master_id") val masterId: String?
)
