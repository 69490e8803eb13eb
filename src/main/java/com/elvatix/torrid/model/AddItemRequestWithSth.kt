/*
 * Add-item request body for Gson with the same JSON keys as the Bopis request, but inventory_id
 * defaults empty and nothing rewrites it.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class AddItemRequestWithSth(
    @SerializedName("product_id")
    var productId: String = "",

    var quantity: Int = 0,

    @SerializedName("c_fromStoreId")
    var fromStoreId: String = "",

    @SerializedName("c_deliveryType")
    var deliveryType: String = "",

    @SerializedName("inventory_id")
    var inventoryId: String = ""
) : AddItemMaster()
