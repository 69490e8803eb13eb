/*
 * Holds a search-suggestions response that Gson parses, mapping each JSON key through its
 * SerializedName onto the nested Response, Suggestions and Products classes.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class SearchSuggestionsModel(
    @SerializedName("response")
    val response: Response
) {
    /**
     * Only q is var, so it can be reassigned after parsing; numFound is read straight from JSON
     * and is not counted from either list.
     */
    data class Response(
        @SerializedName("q")
        var q: String,
        @SerializedName("suggestions")
        val suggestions: ArrayList<Suggestions>,
        @SerializedName("numFound")
        val numFound: Int,
        @SerializedName("products")
        val products: ArrayList<Products>
    )

    data class Suggestions(
        @SerializedName("q")
        val q: String,
        @SerializedName("dq")
        val dq: String
    )

    /**
     * sale_price is a Double, so a fractional price such as 19.99 parses directly.
     */
    data class Products(
        @SerializedName("sale_price")
        val sale_price: Double,
        @SerializedName("product_type")
        val product_type: ArrayList<String>,
        @SerializedName("title")
        val title: String,
        @SerializedName("url")
        val url: String,
        @SerializedName("pid")
        val pid: String,
        @SerializedName("thumb_image")
        val thumb_image: String
    )

}
