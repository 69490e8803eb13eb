/*
 * Carries a delivery-date response whose estimate and zip fields Gson fills from keys prefixed
 * with c_.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the JSON leaves its field null.
 */
data class DeliveryDateModel (
    @SerializedName("success") val success: String?,
    @SerializedName("c_narvarEDD") val narvarEDD:String?,
    @SerializedName("c_narvarZip") val narvarZip:String?,
    @SerializedName("c_narvarEDDMsg") val narvarEDDMsg:String?,
    @SerializedName("c_freeNarvarZip") val freeNarvarZip:String?,
    @SerializedName("c_freeNarvarEDDMsg") val freeNarvarEDDMsg:String?
)
