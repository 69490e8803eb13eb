/*
 * Gson-mapped bracket that pairs a nullable price and promo flag with a list of Colors, which
 * starts empty by default.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class ColorPriceBrackets(
    @SerializedName("hasPromoPrice")
    var hasPromoPrice: Boolean? = null,
    @SerializedName("price")
    var price: Double? = null,
    @SerializedName("colors")
    var colors: ArrayList<Colors> = arrayListOf()
)
