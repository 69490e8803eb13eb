/*
 * Holds three nullable values that Gson maps from JSON keys with a c_ prefix.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class ResourceStates(
    @SerializedName("c_action")
    var c_action: String?,
    @SerializedName("c_isShippingFeatureEnableOnCart")
    var cIsShippingFeatureEnableOnCart: Boolean?,
    @SerializedName("c_storeid")
    var c_storeId: String?
){
    /**
     * The no-arg constructor uses empty strings and false as defaults.
     */
    constructor():this("", false, "")
}
