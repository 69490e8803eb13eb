/*
 * Address part with type tags and optional names; the generated equals compares the types array by
 * reference, not by its contents.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class AddressComponent(val types: Array<String>, @SerializedName("short_name") val shortName: String? = null,
                            @SerializedName("long_name") val longName: String? = null)
