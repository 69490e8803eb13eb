/*
 * Gson reads the BRid and SFid keys into these properties, alongside a name.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class SortMappingItem(
    @SerializedName("BRid")
    val brId: String,
    @SerializedName("SFid")
    val sfId: String,
    val name: String,
)
