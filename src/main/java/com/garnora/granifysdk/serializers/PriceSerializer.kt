package com.garnora.granifysdk.serializers

import com.garnora.granifysdk.models.Price
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

/**
 * A price goes on the wire as its amount alone; the currency is sent apart.
 */
internal object PriceSerializer : SerializerOnly<Price> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Price", PrimitiveKind.DOUBLE)

    override fun serialize(encoder: Encoder, value: Price) = encoder.encodeDouble(value.amount)
}
