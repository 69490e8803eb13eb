/*
 * Maps a Gson-parsed response that has type and version tags, two integer totals and an optional
 * list of data items.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * data is nullable, so callers must handle its absence; count and total are kept exactly as
 * parsed.
 */
data class RecommendedListDataModel(

    @SerializedName("_type") val _type: String,
    @SerializedName("_v") val _v: String,
    @SerializedName("count") val count:Int,
    @SerializedName("data") val data: ArrayList<DataModel>?,
    @SerializedName("total")val total: Int

)
