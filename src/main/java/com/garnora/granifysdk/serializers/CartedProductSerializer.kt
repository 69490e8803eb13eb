/*
 * Writes a CartedProduct by copying its nested product fields and its cart counts into a flat
 * surrogate, then encoding that surrogate with its generated serializer. The descriptor comes from
 * the same surrogate, so the declared shape matches what serialize emits.
 */
package com.garnora.granifysdk.serializers

import com.garnora.granifysdk.models.CartedProduct
import com.garnora.granifysdk.models.Price
import com.garnora.granifysdk.models.Savings

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

import kotlinx.serialization.encoding.Encoder

internal object CartedProductSerializer : SerializerOnly<CartedProduct> {
    override val descriptor = CartedProductSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: CartedProduct) {
        // Both id and sku carry the SKU, and savings is computed rather than stored: a regular
        // price amount of 20 minus a price amount of 15 gives savings of 5. Image and csid stay
        // null when the product has none.
        val surrogate = CartedProductSurrogate(
            identifier = value.product.sku,
            sku = value.product.sku,
            productId = value.product.productId,
            price = value.product.price,
            regularPrice = value.product.regularPrice,
            savings = Savings(value.product.regularPrice.amount-value.product.price.amount),
            title = value.product.title,
            image = value.product.image?.toString(),
            quantity = value.quantity,
            addToCartCount = value.addToCartCount,
            childSiteId = value.product.childSiteOwnerId?.identifier
        )
        encoder.encodeSerializableValue(CartedProductSurrogate.serializer(), surrogate)
    }

    @Serializable
    @SerialName("CartedProduct")
    data class CartedProductSurrogate(
        @SerialName("id") val identifier: String,
        val sku: String,
        @SerialName("product_id") val productId: String,
        val price: Price,
        @SerialName("regular_price") val regularPrice: Price,
        val savings: Savings,
        val title: String,
        val image: String? = null,
        val quantity: Int,
        @SerialName("add_to_cart_count") val addToCartCount: Int,
        @SerialName("csid") val childSiteId: String? = null,
    )
}
