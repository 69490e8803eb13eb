/*
 * Serializes a CartItemInfoProduct by copying its nested product's data into a flat surrogate data
 * class and encoding that with the surrogate's generated serializer. The surrogate serializer is
 * passed to CustomPropertyFlatteningSerializer, which the object extends.
 */
package com.garnora.granifysdk.serializers

import com.garnora.granifysdk.models.CartItemInfoProduct
import com.garnora.granifysdk.models.Price
import com.garnora.granifysdk.models.Savings
import com.garnora.granifysdk.models.StringOrInt
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

internal object CartItemInfoProductSerializer : CustomPropertyFlatteningSerializer<CartItemInfoProduct>(CartItemInfoProductSurrogateSerializer()) {

    // Serialization only; deserialize is the default provided by SerializerOnly.
    class CartItemInfoProductSurrogateSerializer: SerializerOnly<CartItemInfoProduct> {

        /**
         * JSON keys follow the SerialName annotations, such as product_id and in_stock. Nullable
         * fields default to null, but sku, productId, title, price, regularPrice, savings and
         * customProperties are required.
         */
        @Serializable
        @SerialName("CartItemInfoProduct")
        data class CartItemInfoProductSurrogate constructor(
            val sku: String,
            @SerialName("product_id") val productId: String,
            val title: String,
            @Serializable(with = PriceSerializer::class) val price: Price,
            @SerialName("regular_price") @Serializable(with = PriceSerializer::class) val regularPrice: Price,
            val image: String? = null,
            @Serializable(with = SavingsSerializer::class) val savings: Savings,
            @SerialName("in_stock") val inStock: Int? = null,
            val ratings: Double? = null,
            @SerialName("number_of_reviews") val reviewCount: UInt? = null,
            val category: String? = null,
            @SerialName("sub_category") val subCategory: String? = null,
            val color: String? = null,
            val size: String? = null,
            val customProperties: Map<String, @Serializable(with = StringOrIntSerializer::class) StringOrInt>
        )

        /**
         * The descriptor comes from the surrogate's generated serializer, so it describes exactly
         * the shape that serialize writes. Any field change must keep both consistent.
         */
        override val descriptor: SerialDescriptor = CartItemInfoProductSurrogate.serializer().descriptor
        override fun serialize(encoder: Encoder, value: CartItemInfoProduct) {
            // Savings is derived rather than read: a regular price of 20 and a price of 15 give 5,
            // and a price above the regular price gives a negative amount. A null stock or reviews
            // leaves inStock, ratings and reviewCount null. A non-null image is written as its
            // toString form.
            val surrogate = CartItemInfoProductSurrogate(
                sku = value.product.sku,
                productId = value.product.productId,
                title = value.product.title,
                price = value.product.price,
                regularPrice = value.product.regularPrice,
                image = value.product.image?.toString(),
                savings = Savings(value.product.regularPrice.amount - value.product.price.amount),
                inStock = value.product.stock?.count,
                ratings = value.product.reviews?.rating,
                reviewCount = value.product.reviews?.reviewCount,
                category = value.product.category,
                subCategory = value.product.subCategory,
                color = value.product.color,
                size = value.product.size,
                customProperties = value.product.customProperties
            )
            // Encoding is delegated to the surrogate's generated serializer, so the output carries
            // the surrogate's fields under the serial name CartItemInfoProduct.
            encoder.encodeSerializableValue(
                CartItemInfoProductSurrogate.serializer(), surrogate
            )
        }
    }
}
