/*
 * Carries only the "_type" value of a basket response, read into type.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class BasketResponseData(
    @SerializedName("_type") val type:String?
)
