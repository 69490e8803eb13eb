/*
 * Carries the optional c_body text of a shipping response, which may be null.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class ProductShippingResponseModel(
    @SerializedName("c_body") val cBody: String?
)
