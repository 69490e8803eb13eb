/*
 * Gson model that splits styled-for-you results into a purchased context and a browsed context,
 * either of which may be null.
 */
package com.melrifen.styliticsdata.model.styledforyou

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StyledForYou(
        @SerializedName("purchased")
        val purchased: StyledForYouContext?,

        @SerializedName("browsed")
        val browsed: StyledForYouContext?
): Serializable
