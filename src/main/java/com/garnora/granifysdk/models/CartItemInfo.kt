/*
 * Indexes products by SKU for the custom serializer; when two products share a SKU, the later one
 * wins.
 */
package com.garnora.granifysdk.models

import com.garnora.granifysdk.serializers.CartItemInfoSerializer

import kotlinx.serialization.Serializable

@Serializable(with = CartItemInfoSerializer::class)
data class CartItemInfo(
    var items: Map<String, CartItemInfoProduct> = mapOf()
) {
    constructor(products: Collection<Product>) : this(
        items = products.associate { it.sku to CartItemInfoProduct(it) }
    )
}
