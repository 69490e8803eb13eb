package com.elvatix.torrid.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * isSelected has no JSON key, so it defaults to false after parsing.
 */
@StabilityInferred(parameters = 0)
data class VariationValues(
    @SerializedName("Donation") val donation: String?,
    var isSelected: Boolean = false
) : Serializable
