/*
 * Gson-mapped payment category with identifier, name, asset URLs and the c_isNGAEnabled string.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class KlarnaPaymentCategories(
    val identifier: String,
    val name: String,
    @SerializedName("asset_urls")
    val assetUrls: KlarnaAssets,
    @SerializedName("c_isNGAEnabled")
    val cIsNGAEnabled: String? = ""
)
