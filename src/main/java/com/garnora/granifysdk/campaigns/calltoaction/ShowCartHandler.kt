/*
 * Subscribes on the main thread to show-cart notifications and navigates to the cart.
 */
package com.garnora.granifysdk.campaigns.calltoaction

import com.garnora.granifysdk.helpers.ShowCartNotifier
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.models.Navigator
import com.garnora.granifysdk.util.ThreadDispatcher

internal class ShowCartHandler(var navigator: Navigator) {
    init {
        ThreadDispatcher().runOnMain {
            ShowCartNotifier.subscribe {
                Logger.write({ "<init> handling CTA" }, Level.INFO)
                // Reads the property at each event, so a navigator swapped after construction
                // takes effect.
                this.navigator.navigateToCart()
            }
        }
    }
}
