/*
 * Gson-mapped pair of nullable address classification and dpv values.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class Metadata(
    @SerializedName("address_classification") var addressClassification: AddressClassification?,
    var dpv: Dpv?
)
