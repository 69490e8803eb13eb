/*
 * Wraps a product list, which Gson writes under the JSON key recs.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class RecommendRequestModel(
    @SerializedName("recs") var products: List<Product>
)
