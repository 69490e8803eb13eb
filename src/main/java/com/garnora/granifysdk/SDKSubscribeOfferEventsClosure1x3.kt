/*
 * Lazily built log message marking SDK.subscribeOfferEvents as completed, taken from the function
 * reference's name.
 */
package com.garnora.granifysdk

internal class SDKSubscribeOfferEventsClosure1x3(
    val sdk: SDK,
) : () -> String {
    override fun invoke(): String = "Completed: ${SDK::subscribeOfferEvents.name}"
}
