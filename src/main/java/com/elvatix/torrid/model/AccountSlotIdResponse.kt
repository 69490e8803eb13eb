/*
 * Gson model that holds a slot configuration read from the "slot_configuration_response" key.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class AccountSlotIdResponse(
    @SerializedName("slot_configuration_response")
    var slotConfigurationResponse: SlotConfigurationResponse? = SlotConfigurationResponse()
)
