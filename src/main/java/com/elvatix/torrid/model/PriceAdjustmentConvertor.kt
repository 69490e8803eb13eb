/*
 * Converts a PriceAdjustments list to a JSON string and back with Gson.
 */
package com.elvatix.torrid.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PriceAdjustmentConvertor {

    fun fromAttributeToJson(details: List<PriceAdjustments>?): String {
        // A null list becomes an empty string rather than a JSON null.
        return details?.let {
            Gson().toJson(it)
        } ?: ""
    }

    fun fromJsonToAttribute(detail: String?): List<PriceAdjustments> {
        return detail?.let {
            // The anonymous TypeToken keeps the generic element type, so Gson builds
            // PriceAdjustments objects, not maps.
            Gson().fromJson(it, object : TypeToken<List<PriceAdjustments>?>() {}.type)
        } ?: ArrayList()
    }
}
