/*
 * Converts AppliedDiscounts to and from a JSON string with Gson.
 */
package com.elvatix.torrid.model

import com.google.gson.Gson

class AppliedDiscountConvertor {
    /**
     * A null value gives an empty string.
     */
    fun fromAttributeToJson(value: AppliedDiscounts?): String {
        return if (value != null) {
            Gson().toJson(value) ?: ""
        } else {
            ""
        }
    }

    /**
     * Never returns null: null input, or text Gson reads as null, gives an empty AppliedDiscounts.
     */
    fun fromJsonToAttribute(value: String?): AppliedDiscounts {
        return if (value != null) {
            Gson().fromJson(value, AppliedDiscounts::class.java) ?: AppliedDiscounts()
        } else {
            AppliedDiscounts()
        }
    }
}
