/*
 * Holds one order line item read from JSON through Gson, with most values kept as nullable strings
 * and nested attributes in AttributesProductItem.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * Keys without a SerializedName annotation (quantity, trackingNumber, trackingURL, price) match
 * JSON keys by their property names.
 */
data class ProductItem(
    @SerializedName("product_id") var productId: String?,
    var quantity: String?,
    @SerializedName("product_name") var productName: String?,
    var trackingNumber: String?,
    var trackingURL: String?,
    @SerializedName("line_status") var lineStatus: String?,
    @SerializedName("base_price") var basePrice: String?,
    var price: String?,
    @SerializedName("c_fromStoreId") var cFromStoreId: String?,
    @SerializedName("c_deliveryType") var cDeliveryType: String?,
    @SerializedName("image_url") var imageUrl: String?,
    @SerializedName("ship_date") var shipDate: String,
    @SerializedName("product_color") var color: String,
    @SerializedName("product_size") var size: String,
    @SerializedName("c_itemCountsByDeliveryType") var cItemCountsByDeliveryType: String?=null,
    @SerializedName("product_is_clearance") var productIsClearance: String? = null,
    @SerializedName("c_attributes") var cAttributes: AttributesProductItem? = AttributesProductItem(),
    @SerializedName("c_isGiftCard") var isGiftCard: Boolean? = null,
    @SerializedName("c_ItemPromoMessages") val cItemPromoMessages: String? = ""
) {
    /**
     * The fourteen fields from productId to size get empty strings, the two following get null and
     * cAttributes gets a new AttributesProductItem. isGiftCard and cItemPromoMessages keep their
     * declared defaults of null and "".
     */
    constructor() : this(
        "", "", "", "", "", "",
        "", "", "", "", "", "",
        "", "", null, null, AttributesProductItem()
    )
}
