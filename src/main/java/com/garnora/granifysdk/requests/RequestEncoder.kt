/*
 * Serializes values with kotlinx.serialization's default Json, returning either the text or that
 * text reparsed into an org.json JSONObject.
 */
package com.garnora.granifysdk.requests

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import org.json.JSONException
import org.json.JSONObject

class RequestEncoder {
    val format: Json.Default = Json

    @Throws(JSONException::class)
    inline fun <reified T> toJSONObject(obj: T): JSONObject {
        val json = format.encodeToString(obj)
        // If the encoded output is not a JSON object (a list, for example), this throws
        // JSONException.
        return JSONObject(json)
    }

    inline fun <reified T> toJSONString(obj: T): String {
        return format.encodeToString(obj)
    }
}
