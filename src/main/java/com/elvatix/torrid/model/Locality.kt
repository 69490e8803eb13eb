/*
 * Holds a nullable region, sub-region and town; Gson reads JSON key sub_region into subRegion.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class Locality(
    var region: Region?,
    @SerializedName("sub_region") var subRegion: SubRegion?,
    var town: Town?
)
