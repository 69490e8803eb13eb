/*
 * Wraps the slot configuration banner response, which may be null.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class GlobalBannerModel(
    @SerializedName("slot_configuration_response")
    val slotConfigurationResponse: GlobalBannerResponseModel?
)
