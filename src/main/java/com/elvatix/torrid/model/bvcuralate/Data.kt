/*
 * Carries the item list and result count; items starts as an empty list.
 */
package com.elvatix.torrid.model.bvcuralate

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class Data (
    @SerializedName("items")
    var items: ArrayList<Items> = arrayListOf(),
    @SerializedName("resultsCount")
    var resultsCount: Int? = null
)
