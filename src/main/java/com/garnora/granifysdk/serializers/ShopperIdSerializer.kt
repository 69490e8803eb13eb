package com.garnora.granifysdk.serializers

import com.garnora.granifysdk.models.ShopperId
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

/**
 * A shopper ID goes on the wire as its text; a cleared one as null.
 */
internal object ShopperIdSerializer : SerializerOnly<ShopperId> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ShopperId", PrimitiveKind.STRING)

    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: ShopperId) {
        value.shopperId?.let { encoder.encodeString(it) } ?: encoder.encodeNull()
    }
}
