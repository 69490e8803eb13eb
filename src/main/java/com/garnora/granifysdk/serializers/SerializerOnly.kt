package com.garnora.granifysdk.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder

/**
 * A serializer for request models, which the SDK only ever writes.
 */
internal interface SerializerOnly<T> : KSerializer<T> {
    override fun deserialize(decoder: Decoder): T = throw DeserializationUnsupportedException()
}
