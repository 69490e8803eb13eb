/*
 * Suspend block for returning from the checkout page to the cart. It hides the loader, closes the
 * web view container, and shows the host activity's bottom bar and indicator again.
 */
package com.elvatix.torrid.view.fragments

import android.view.View
import com.elvatix.torrid.view.activities.BaseActivity
import kotlinx.coroutines.CoroutineScope

internal class CartFragmentWebAppInterfaceBackToCartClosure(
    private val fragment: CartFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // After hideLoader, the loader view is also set to gone directly.
        fragment.hideLoader()
        fragment.binding.loader.visibility = View.GONE
        // The checkout page leaves the bag's screen.
        fragment.binding.webViewContainer.visibility = View.GONE
        (fragment.activity as? BaseActivity)?.binding?.bottomBar?.visibility = View.VISIBLE
        (fragment.activity as? BaseActivity)?.binding?.bottomIndicator?.visibility = View.VISIBLE
    }
}
