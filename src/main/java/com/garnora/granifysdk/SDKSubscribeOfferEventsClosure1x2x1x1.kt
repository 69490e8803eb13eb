/*
 * Formats a log message for a received offer event using the event info's string form.
 */
package com.garnora.granifysdk

import com.garnora.granifysdk.models.OfferEventInfo

internal class SDKSubscribeOfferEventsClosure1x2x1x1(
    val info: OfferEventInfo
) : () -> String {
    override fun invoke(): String {
        return "Received offer event: $info"
    }
}
