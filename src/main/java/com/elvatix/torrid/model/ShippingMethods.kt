/*
 * Holds the applicable shipping options plus the id of the default option.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * Gson leaves any field null when its key is missing, so callers must handle a null list or id.
 */
data class ShippingMethods(
    @SerializedName("_v")
    val _v: Double?,
    @SerializedName("_type")
    val _type: String?,
    @SerializedName("applicable_shipping_methods")
    val applicableShippingMethods: List<ShippingMethod>?,
    @SerializedName("default_shipping_method_id")
    val defaultShippingMethodId: String?

)
