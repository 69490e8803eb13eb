/*
 * Converts an AttributesProductItem to and from JSON, creating a new Gson instance on each call.
 */
package com.elvatix.torrid.model

import com.google.gson.Gson

class AttributeConvertor {

    fun fromAttributeToJson(item: AttributesProductItem?): String {
        // A null item yields an empty string.
        return if(item != null)
            Gson().toJson(item)
        else
            ""
    }

    fun fromJsonToAttribute(jsonData:String?):AttributesProductItem{
        return if(jsonData != null)
            // Null input or a null parse result falls back to the no-argument item.
            Gson().fromJson(jsonData,AttributesProductItem::class.java) ?: AttributesProductItem()
        else
            AttributesProductItem()
    }
}
