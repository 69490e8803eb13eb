/*
 * Base for JSON-only serializers whose models hold a customProperties object whose entries should
 * appear as ordinary top-level keys. Subclasses pass in the model's serializer, and the flattening
 * runs on the JSON tree that this serializer produces. A non-object element, or a customProperties
 * value that is not an object, is returned unchanged.
 */
package com.garnora.granifysdk.serializers

import kotlinx.serialization.KSerializer

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer

internal abstract class CustomPropertyFlatteningSerializer<T : Any>(serializer: KSerializer<T>) : JsonTransformingSerializer<T>(serializer) {

    // Moves the entries of a nested "customProperties" object up into the enclosing object.
    override fun transformSerialize(element: JsonElement): JsonElement {
        return (element as? JsonObject)?.let { jsonElementMap ->
            jsonElementMap["customProperties"]?.let { customProperties ->
                (customProperties as? JsonObject)?.let { customPropertiesObject ->
                    val mapBuilder = jsonElementMap.toMutableMap()
                    mapBuilder.remove("customProperties")
                    // Applied after the other fields are copied, so a custom key equal to an
                    // existing field name overwrites that field's value.
                    mapBuilder.putAll(customPropertiesObject)
                    JsonObject(mapBuilder)
                }
            }
        } ?: element
    }
}
