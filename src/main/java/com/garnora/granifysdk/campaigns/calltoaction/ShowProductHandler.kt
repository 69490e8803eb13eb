/*
 * Subscribes on the main thread to show-product notifications and navigates to the product in each
 * notification's parameters.
 */
package com.garnora.granifysdk.campaigns.calltoaction

import com.garnora.granifysdk.helpers.ShowProductNotifier
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.models.Navigator
import com.garnora.granifysdk.util.ThreadDispatcher

internal class ShowProductHandler(var navigator: Navigator) {
    /**
     * The sku may be null; productId is always given.
     */
    data class ResultParams(val productId: String, val sku: String?)

    init {
        ThreadDispatcher().runOnMain {
            ShowProductNotifier.subscribe { resultParams ->

                Logger.write({ "<init> handling CTA" }, Level.INFO)
                // Uses the current navigator, which may have been replaced after subscribing.
                this.navigator.navigateToProduct(resultParams.productId, resultParams.sku)
            }
        }
    }
}
