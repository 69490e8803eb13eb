/*
 * Suspend block for when the checkout page redirects to the merchant. It hides the loader and the
 * web view container, shows the host activity's bottom bar and indicator again, and then opens the
 * product list.
 */
package com.elvatix.torrid.view.fragments

import android.view.View
import com.elvatix.torrid.view.activities.BaseActivity
import kotlinx.coroutines.CoroutineScope

internal class CartFragmentWebAppInterfaceAppRedirectMerchantClosure(
    private val fragment: CartFragment,
) : suspend (CoroutineScope) -> Unit {
    /**
     * If the activity is not a BaseActivity, the bars are left unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.binding.loader.visibility = View.GONE
        // The checkout page leaves the bag's screen.
        fragment.binding.webViewContainer.visibility = View.GONE
        (fragment.activity as? BaseActivity)?.binding?.bottomBar?.visibility = View.VISIBLE
        (fragment.activity as? BaseActivity)?.binding?.bottomIndicator?.visibility = View.VISIBLE
        // Runs last, once the cart's own views are back in place.
        fragment.openingPLP()
    }
}
