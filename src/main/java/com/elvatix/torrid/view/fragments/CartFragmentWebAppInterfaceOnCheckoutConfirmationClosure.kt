/*
 * Suspend block run on checkout confirmation. It hides the GE navigation bar and the edit-cart
 * label, shows the GE logo, and then clears the cart.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope
import app.ui.hide
import app.ui.show

internal class CartFragmentWebAppInterfaceOnCheckoutConfirmationClosure(
    private val fragment: CartFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.binding.rlNavBarGE.hide()
        fragment.binding.tvEditCart.hide()
        fragment.binding.torridLogoGE.show()
        fragment.clearCartAfterOrderPlaced()
    }
}
