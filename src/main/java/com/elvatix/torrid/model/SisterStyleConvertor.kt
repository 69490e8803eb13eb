/*
 * Converts SisterStyleProductItem to and from JSON with Gson; a null input gives an empty string
 * or a default item instead of null.
 */
package com.elvatix.torrid.model

import com.google.gson.Gson

class SisterStyleConvertor {
    fun fromAttributeToJson(item:SisterStyleProductItem?):String?{
        return if (item != null) {
            Gson().toJson(item)
        } else ""
    }
    fun fromJsonToAttribute(json: String?):SisterStyleProductItem?{
        return if (json != null) {
            Gson().fromJson(json,SisterStyleProductItem::class.java)
        } else SisterStyleProductItem()
    }
}
