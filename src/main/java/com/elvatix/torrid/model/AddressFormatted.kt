/*
 * Formatted address read from JSON keys that are uppercase line names or phrases with spaces, such
 * as "City name". Those keys can't be Kotlin identifiers, so @SerializedName maps each one to a
 * property.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class AddressFormatted(
    @SerializedName("LINE_1") val line1:String,
    @SerializedName("LINE_2") val line2:String,
    @SerializedName("City name") val cityName:String,
    @SerializedName("State code") val stateCode:String,
    @SerializedName("LINE_5") val line5:String,
    @SerializedName("Three character ISO country code") val threeCharacterISOCountryCode:String,
    @SerializedName("DPV Confirmation Ind") val dpvConfirmationInd:String
)
