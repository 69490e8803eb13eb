/*
 * Add-item request body serialized by Gson, with snake_case and c_-prefixed JSON keys and
 * inventory_id defaulting to "bopis-inventory".
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class AddItemRequestWithBopis(
        @SerializedName("product_id")
        var productId: String = "",

        var quantity: Int = 0,

        @SerializedName("c_fromStoreId")
        var fromStoreId: String = "",

        @SerializedName("inventory_id")
        var inventoryId: String = "bopis-inventory", // BOPIS

        @SerializedName("c_deliveryType")
        var deliveryType: String = ""
) : AddItemMaster() {
    /**
     * Runs only at construction, so setting deliveryType to "STS" later leaves inventoryId
     * unchanged.
     */
    init {
        // Ship-to-store requests carry no inventory id
        if (deliveryType == "STS") inventoryId = ""
    }
}
