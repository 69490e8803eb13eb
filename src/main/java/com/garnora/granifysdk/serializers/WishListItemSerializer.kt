/*
 * Writes a WishListItem through WishListItemSurrogate. The item's fields are copied over, the
 * image is turned into its string form and the date added into its time value. The surrogate's
 * generated serializer then writes the JSON with snake_case keys.
 */
package com.garnora.granifysdk.serializers

import com.garnora.granifysdk.models.Price
import com.garnora.granifysdk.models.WishListItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

internal object WishListItemSerializer : SerializerOnly<WishListItem> {
    override val descriptor: SerialDescriptor = WishListItemSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: WishListItem) {
        // Fields the item lacks stay null. The safe calls convert image and dateAdded only when
        // present, and the surrogate also defaults every optional field to null.
        val surrogate = WishListItemSurrogate(
            productId = value.productId,
            inStock = value.inStock,
            sku = value.sku,
            price = value.price,
            regularPrice = value.regularPrice,
            title = value.title,
            image = value.image?.toString(),
            dateAdded = value.dateAdded?.time,
            priceWhenAdded = value.priceWhenAdded
        )
        encoder.encodeSerializableValue(WishListItemSurrogate.serializer(), surrogate)
    }

    @Serializable
    @SerialName("WishListItem")
    data class WishListItemSurrogate(
        @SerialName("product_id") val productId: String,
        @SerialName("in_stock") val inStock: Boolean,
        val sku: String? = null,
        val price: Price? = null,
        @SerialName("regular_price") val regularPrice: Price? = null,
        val title: String? = null,
        val image: String? = null,
        @SerialName("date_added") val dateAdded: Long? = null,
        @SerialName("price_when_added") val priceWhenAdded: Price? = null
    )
}
