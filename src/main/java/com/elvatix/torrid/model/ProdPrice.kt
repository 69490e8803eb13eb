package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Defines the properties of a ProdPrice object.
 */
data class ProdPrice(
    @SerializedName("priceRange")
    val priceRange: Boolean,

    @SerializedName("discountedMinPrice")
    val discountedMinPrice: String,

    @SerializedName("discountedMaxPrice")
    val discountedMaxPrice: String,

    @SerializedName("retailMinPrice")
    val retailMinPrice: String,

    @SerializedName("retailMaxPrice")
    val retailMaxPrice: String,

    @SerializedName("promoMessages")
    val promoMessages: String,

    @SerializedName("swatchColor")
    val swatchColor: String

) : Serializable
