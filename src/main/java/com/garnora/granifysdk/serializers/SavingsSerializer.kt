/*
 * Writes a Savings value as one bare double, its amount, instead of as an object, so a JSON
 * encoder puts it on the wire as a number.
 */
package com.garnora.granifysdk.serializers

import com.garnora.granifysdk.models.Savings
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

/**
 * Savings go on the wire as their amount, like a price.
 */
internal object SavingsSerializer : SerializerOnly<Savings> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Savings", PrimitiveKind.DOUBLE)

    override fun serialize(encoder: Encoder, value: Savings) = encoder.encodeDouble(value.amount)
}
