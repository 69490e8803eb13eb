/*
 * Returns key's value as T, or null if absent, JSON null or mistyped.
 */
package com.garnora.granifysdk.extensions

import org.json.JSONObject

inline fun <reified T> JSONObject.getOptionalVal(key: String): T? {
    return if (isNull(key)) {
        null
    } else {
        get(key) as? T
    }
}
