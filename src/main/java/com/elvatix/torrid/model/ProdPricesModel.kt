package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * Defines the properties of a ProdPricesModel object.
 */
data class ProdPricesModel(

    @SerializedName("prodPrices")
    val prodPrices: List<ProdPrice>

)
