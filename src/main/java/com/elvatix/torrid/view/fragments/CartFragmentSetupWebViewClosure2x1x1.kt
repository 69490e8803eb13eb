/*
 * A coroutine block that hides the fragment's loader and its checkout layout; the scope argument
 * is not used.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.CoroutineScope
import app.ui.hide

internal class CartFragmentSetupWebViewClosure2x1x1(private val fragment: CartFragment) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.hideLoader()
        fragment.binding.geCheckoutLayout.hide()
    }
}
