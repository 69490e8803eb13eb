/*
 * Reads only basket_id from a cart reply; Gson skips the other keys.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class CreateCartResponse(
        @SerializedName("basket_id")
        val basketId: String?
)
