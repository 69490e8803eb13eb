/*
 * Remote config reply with a success flag, feature switches and country code.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * countryCode has no default and must be passed, while ngaFeatureSwitches starts as a new
 * instance.
 */
class SfccRemoteConfig (
    @SerializedName("success")
    var success: Boolean? = null,

    @SerializedName("ngaFeatureSwitches")
    var ngaFeatureSwitches: NgaFeatureSwitches? = NgaFeatureSwitches(),

    @SerializedName("countryCode")
    var countryCode: String?

){}
