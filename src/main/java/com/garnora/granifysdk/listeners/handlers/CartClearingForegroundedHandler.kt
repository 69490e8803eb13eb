/*
 * Clears the shopper's tracked cart when the app comes back to the foreground. The inherited
 * throttle compares the cart's updatedAt with the deadline, so a recently updated cart is left
 * alone.
 */
package com.garnora.granifysdk.listeners.handlers

import com.garnora.granifysdk.Constants
import com.garnora.granifysdk.SDK
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger

import java.util.Date

internal class CartClearingForegroundedHandler(private val sdk: SDK,
                                      val processingDelayMilliseconds: Long = Constants.CART_CLEAR_ON_FOREGROUND_DEADLINE_MILLISECOND):
    ThrottledForegroundedHandler(processingDelayMilliseconds) {

    override fun processThrottled() {
        Logger.write({"Processing lifecycle event: CartClearingForegroundedHandler"}, Level.DEBUG)

        sdk.activatedSDKContext.state.runSynced {
            val isCartActive = shopper.cart != null
            if (isCartActive) {
                // Clear the tracked cart
                sdk.trackCart(emptyMap())
            }
        }
    }

    /**
     * Returns null when there is no cart. The throttle treats null as elapsed, and
     * processThrottled then finds no cart and does nothing.
     */
    override fun lastUpdated(): Date? {
        return sdk.activatedSDKContext.state.runSynced {
            shopper.cart?.updatedAt
        }
    }
}
