/*
 * Holds one order line item as parsed by Gson, with every value kept as a String, including the
 * prices, the tax figures and the quantity, so any arithmetic needs parsing first.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProductItems(var gift: String,
                        @SerializedName("price_after_order_discount") var priceAfterOrderDiscount: String,
                        var quantity: String,
                        @SerializedName("item_id") var itemId: String,
                        @SerializedName("tax_basis") var taxBasis: String,
                        var _type: String,
                        @SerializedName("tax_class_id") var taxClassId: String,
                        var tax: String,
                        @SerializedName("bonus_product_line_item") var bonusProductLineItem: String,
                        @SerializedName("adjusted_tax") var adjustedTax: String,
                        @SerializedName("shipment_id")var shipmentId: String,
                        @SerializedName("product_name")var productName: String,
                        @SerializedName("tax_rate") var taxRate: String,
                        var price: String,
                        @SerializedName("product_id")var productId: String,
                        @SerializedName("base_price")var basePrice: String,
                        @SerializedName("item_text") var itemText: String,
                        @SerializedName("price_after_item_discount") var priceAfterItemDiscount: String
) : Serializable
