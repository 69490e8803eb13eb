/*
 * Owns the three call-to-action handlers, which subscribe when created, and lets the navigator be
 * swapped later.
 */
package com.garnora.granifysdk.campaigns.calltoaction

import com.garnora.granifysdk.models.Navigator
import com.garnora.granifysdk.state.State

internal class CallToActionSubscriber(navigator: Navigator, state: State) {
    private val showCartHandler = ShowCartHandler(navigator)
    private val showProductHandler = ShowProductHandler(navigator)
    private val addToCartHandler = AddToCartHandler(state)

    /**
     * The add-to-cart handler uses no navigator, so only two change.
     */
    fun updateNavigator(navigator: Navigator) {
        showCartHandler.navigator = navigator
        showProductHandler.navigator = navigator
    }
}
