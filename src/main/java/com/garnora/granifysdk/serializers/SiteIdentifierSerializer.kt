/*
 * Writes a SiteIdentifier as a single string primitive, its identifier text, so a field written
 * with it becomes a JSON string rather than a nested object.
 */
package com.garnora.granifysdk.serializers

import com.garnora.granifysdk.models.SiteIdentifier
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

/**
 * A site identifier goes on the wire as its 5-character text.
 */
internal object SiteIdentifierSerializer : SerializerOnly<SiteIdentifier> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("SiteIdentifier", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: SiteIdentifier) = encoder.encodeString(value.identifier)
}
