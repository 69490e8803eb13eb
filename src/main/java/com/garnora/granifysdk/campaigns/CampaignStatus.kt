/*
 * Campaign lifecycle states, each paired with an integer code.
 */
package com.garnora.granifysdk.campaigns

enum class CampaignStatus(val value: Int) {
    PENDINGDISPLAY(0),
    SHOWING(1),
    HIDDEN(2),
    DISMISSED(3),
    PENDINGDESTROY(4);

    companion object {
        /**
         * Null for a null or unknown code.
         */
        fun fromInt(value: Int?) = CampaignStatus.values().find { it.value == value }
    }
}
