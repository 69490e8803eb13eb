/*
 * One content item with its source, media, linked products and labels; isNextAvailable has no
 * SerializedName, so Gson matches it by field name, and it starts as false.
 */
package com.elvatix.torrid.model.bvcuralate

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class Items (
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("source")
    var source: Source? = Source(),
    @SerializedName("media")
    var media: Media? = Media(),
    @SerializedName("products")
    var products: ArrayList<Products> = arrayListOf(),
    @SerializedName("labels")
    var labels: ArrayList<String> = arrayListOf(),
    var isNextAvailable : Boolean = false
)
