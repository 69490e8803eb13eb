/*
 * Gson model for one context's items, split into requested and additional lists; the lists are
 * mutable, and either may be null when it is absent from the JSON.
 */
package com.melrifen.styliticsdata.model.styledforyou

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StyledForYouContext(
        @SerializedName("requested")
        val requested: MutableList<StyledForYouContextItem>?,

        @SerializedName("additional")
        val additional: MutableList<StyledForYouContextItem>?
): Serializable
