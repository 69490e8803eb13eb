/*
 * Same shape as AddressComponent but holds types as a List, so data-class equality compares its
 * contents.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class AddressComponents(val types: List<String>, @SerializedName("short_name") val shortName: String? = null,
                             @SerializedName("long_name") val longName: String? = null)
