/*
 * Gson product model joining id, name, link, images, a Price and Metadata.
 */
package com.elvatix.torrid.model.bvcuralate

import com.google.gson.annotations.SerializedName

data class Products(
    @SerializedName("id")
    var id: String?=null,
    @SerializedName("name")
    var name: String?=null,
    @SerializedName("images")
    var images: ArrayList<Images> = arrayListOf(),
    @SerializedName("link")
    var link: String?=null,
    @SerializedName("price")
    var price: Price?=null,
    @SerializedName("metadata")
    var metadata: Metadata?= Metadata()
)
