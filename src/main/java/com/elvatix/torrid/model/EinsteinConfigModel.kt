/*
 * Groups EinsteinDataModel lists under the JSON keys home, pdp and cart, which Gson reads.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class EinsteinConfigModel(
    @SerializedName("home") var home: List<EinsteinDataModel>,
    @SerializedName("pdp") var pdp: List<EinsteinDataModel>,
    @SerializedName("cart") var cart: List<EinsteinDataModel>
)
