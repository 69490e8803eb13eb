/*
 * Holds one cart line for kotlinx.serialization, with JSON keys taken from @SerialName where given
 * (product_id, regular_price, title, csid) and from property names otherwise. The secondary
 * constructor sets every value once, and only the child site id stays changeable afterwards.
 */
package com.garnora.granifysdk.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class LineItem {
    // Declaration order sets the serialized field order
    @get:JvmName("getProductId")
    @SerialName("product_id")
    val productId: String

    @get:JvmName("getRegularPrice")
    @SerialName("regular_price")
    val regularPrice: Double

    @get:JvmName("getTitle")
    @SerialName("title")
    val title: String

    @get:JvmName("getSku")
    val sku: String

    @get:JvmName("getQuantity")
    val quantity: Int

    @get:JvmName("getPrice")
    val price: Double

    /**
     * Kept as var so it can be reassigned after construction; the null default never survives,
     * since the constructor always assigns the passed value.
     */
    @SerialName("csid")
    var childSiteId: String? = null

    constructor(
        sku: String,
        productId: String,
        quantity: Int,
        price: Double,
        regularPrice: Double,
        title: String,
        childSiteId: String?
    ) {
        this.sku = sku
        this.productId = productId
        this.quantity = quantity
        this.price = price
        this.regularPrice = regularPrice
        this.title = title
        this.childSiteId = childSiteId
    }
}
