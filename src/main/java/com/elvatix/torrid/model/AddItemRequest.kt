/*
 * Request body naming one product by "product_id" and a quantity, defaulting to empty and zero.
 */
package com.elvatix.torrid.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
@Suppress("Unused")
data class AddItemRequest(
    @SerializedName("product_id")
    var productId: String = "",
    var quantity: Int = 0
)
