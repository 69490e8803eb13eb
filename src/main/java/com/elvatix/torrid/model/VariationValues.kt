/*
 * Pairs a donation string with a mutable selection flag that starts unselected.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VariationValues(
    @SerializedName("Donation") val donation: String?,
    var isSelected: Boolean = false
) : Serializable
