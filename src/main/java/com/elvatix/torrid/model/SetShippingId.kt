/*
 * Wraps one shipping identifier, serialized under the JSON key "id".
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class SetShippingId(
    @SerializedName("id")
    val id: String?
)
