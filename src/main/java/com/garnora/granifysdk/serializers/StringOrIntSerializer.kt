/*
 * Writes a StringOrInt as a bare JSON string or number. The surrogate serializer first encodes the
 * value as an object with one filled field. transformSerialize then lifts that field's value out,
 * so IntWrapper(5) becomes {"int":5} and then 5.
 */
package com.garnora.granifysdk.serializers

import com.garnora.granifysdk.models.StringOrInt
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer

object StringOrIntSerializer :
    JsonTransformingSerializer<StringOrInt>(StringOrIntSurrogateSerializer()) {
    /**
     * The "string" key is checked before "int". Anything else throws IllegalArgumentException
     * instead of being passed through unchanged.
     */
    override fun transformSerialize(element: JsonElement): JsonElement {
        if (element is JsonObject) {
            if (element["string"] is JsonElement) {
                return element["string"]!!
            } else if (element["int"] is JsonElement) {
                return element["int"]!!
            } else {
                throw IllegalArgumentException("Object must contain a 'string' or 'int' key.")
            }
        } else {
            throw IllegalArgumentException("Element must be a JSON object.")
        }
    }

    class StringOrIntSurrogateSerializer : SerializerOnly<StringOrInt> {
        @Serializable
        data class StringOrIntSurrogate(
            val string: String? = null,
            val int: Int? = null
        )

        /**
         * The surrogate's descriptor is reused, so the format treats the value as a class with two
         * nullable fields until the transform runs.
         */
        override val descriptor: SerialDescriptor = StringOrIntSurrogate.serializer().descriptor

        /**
         * Only the matching field is set, and the other keeps its null default.
         */
        override fun serialize(encoder: Encoder, value: StringOrInt) {
            val surrogate = when (value) {
                is StringOrInt.StringWrapper -> StringOrIntSurrogate(string = value.string)
                is StringOrInt.IntWrapper -> StringOrIntSurrogate(int = value.int)
            }
            encoder.encodeSerializableValue(StringOrIntSurrogate.serializer(), surrogate)
        }
    }
}
