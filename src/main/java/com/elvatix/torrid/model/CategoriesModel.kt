/*
 * Holds one category's links and name, with every field defaulting to null; Gson reads the JSON
 * key categoryId into categoryID.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class CategoriesModel(

    val url: String? = null,
    val imageUrl: String?= null,
    var categoryName: String? = null,
    @SerializedName("categoryId")
    var categoryID: String? = null
)
