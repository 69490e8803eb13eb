/*
 * Returns a fixed in-progress message for subscribeOfferEvents.
 */
package com.garnora.granifysdk

internal class SDKSubscribeOfferEventsClosure1x1(
    val sdk: SDK
) : () -> String {
    override fun invoke(): String {
        return "Processing: subscribeOfferEvents"
    }
}
