/*
 * Gson-mapped color entry whose nullable name, code, swatch URL and image URL are read from JSON
 * keys of the same names.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class Colors(

    @SerializedName("colorName")
    var colorName: String? = null,

    @SerializedName("colorCode")
    var colorCode: String? = null,

    @SerializedName("swatchUrl")
    var swatchUrl: String? = null,

    @SerializedName("imageUrl")
    var imageUrl: String? = null
)
