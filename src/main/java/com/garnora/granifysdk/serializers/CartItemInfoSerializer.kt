/*
 * Writes a CartItemInfo as just its items map of String to CartItemInfoProduct, so the output is a
 * bare map with no wrapping items field.
 */
package com.garnora.granifysdk.serializers

import com.garnora.granifysdk.models.CartItemInfo
import com.garnora.granifysdk.models.CartItemInfoProduct

import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

import kotlinx.serialization.encoding.Encoder

internal class CartItemInfoSerializer : SerializerOnly<CartItemInfo> {

    private val delegateSerializer = MapSerializer(String.serializer(), CartItemInfoProduct.serializer())
    /**
     * Reports the map's structure under the name CartItemInfo, which must differ from the map
     * descriptor's own name.
     */
    override val descriptor: DelegateSerialDescriptor = DelegateSerialDescriptor("CartItemInfo", delegateSerializer.descriptor)

    override fun serialize(encoder: Encoder, value: CartItemInfo) {
        val itemsMap = value.items
        encoder.encodeSerializableValue(delegateSerializer, itemsMap)
    }
}
