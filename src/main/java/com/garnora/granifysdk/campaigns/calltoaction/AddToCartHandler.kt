/*
 * Subscribes on the main thread to add-to-cart notifications and adds the current page's product
 * to the cart inside the state's sync.
 */
package com.garnora.granifysdk.campaigns.calltoaction

import com.garnora.granifysdk.helpers.AddToCartNotifier
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.state.State
import com.garnora.granifysdk.util.ThreadDispatcher

internal class AddToCartHandler(private val state: State) {
    init {
        ThreadDispatcher().runOnMain {
            AddToCartNotifier.subscribe {
                Logger.write({ "<init> handling CTA" }, Level.INFO)
                state.runSynced {
                    // Does nothing when no page or carter is set.
                    page?.carter?.addCurrentProductToCart()
                }
            }
        }
    }
}
