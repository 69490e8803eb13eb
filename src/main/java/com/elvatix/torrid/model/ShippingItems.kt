/*
 * Holds one shipping line item mapped to and from JSON by Gson. Amounts, rates and ids are all
 * kept as text, and the class is Serializable.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ShippingItems(
    @SerializedName("item_id")
    var itemId: String,
    @SerializedName("tax_basis")
    var taxBasis: String,
    var price: String,
    var _type: String,
    @SerializedName("base_price")
    var basePrice: String,
    @SerializedName("tax_class_id")
    var taxClassId: String,
    @SerializedName("item_text")
    var itemText: String,
    var tax: String,
    @SerializedName("adjusted_tax")
    var adjustedTax: String,
    @SerializedName("shipment_id")
    var shipmentId: String,
    @SerializedName("tax_rate")
    var taxRate: String,
    @SerializedName("price_after_item_discount")
    var priceAfterItemDiscount: String
) : Serializable {}
