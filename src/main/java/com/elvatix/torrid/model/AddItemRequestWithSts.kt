/*
 * Gson add-item request body whose fields, defaults and JSON keys match AddItemRequestWithSth; no
 * init block changes inventory_id.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class AddItemRequestWithSts(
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
