/*
 * Wraps one nullable delivery type, read from the JSON key delivery_type.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class AddressClassification(
    @SerializedName("delivery_type") var deliveryType:String?,
)
