/*
 * Encodes a java.util.Date as a single Long of milliseconds since the epoch and rebuilds it the
 * same way when decoding, so Date(1500) is written as 1500 and reads back as an equal Date.
 */
package com.garnora.granifysdk.serializers

import kotlinx.serialization.KSerializer

import java.util.Date

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DateSerializer : KSerializer<Date> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Date", PrimitiveKind.LONG)
    override fun deserialize(decoder: Decoder): Date = Date(decoder.decodeLong())
    override fun serialize(encoder: Encoder, value: Date) = encoder.encodeLong(value.time)
}
