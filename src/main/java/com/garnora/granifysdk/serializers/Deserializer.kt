/*
 * Contract for building a model from an org.json JSONObject; getOptionalVal turns both a missing
 * key and a JSON null into Kotlin null.
 */
package com.garnora.granifysdk.serializers

import org.json.JSONException
import org.json.JSONObject

internal interface Deserializer<TModel> {
    @Throws(JSONException::class)
    fun toModel(json: JSONObject): TModel

    @Throws(JSONException::class)
    fun getOptionalVal(json: JSONObject, key: String): Any? {
        return if (json.isNull(key)) null else json.get(key)
    }
}
