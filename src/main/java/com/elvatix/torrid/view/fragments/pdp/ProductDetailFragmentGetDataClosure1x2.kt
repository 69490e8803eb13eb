/*
 * Handles each connectivity flag for a ProductDetailFragment. When the flag is true and a product
 * id is set, it either refreshes the session token or loads the product and creates a basket. When
 * the flag is false, it hides the loader and shows a toast.
 */
package com.elvatix.torrid.view.fragments.pdp

import app.util.AppSession
import app.util.CoroutineLauncher
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import kotlinx.coroutines.flow.FlowCollector

class ProductDetailFragmentGetDataClosure1x2(
    private val fragment: ProductDetailFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // value is false when there is no internet connection
        if (value) {
            // With an empty productID nothing is started, and the loader is left as it is.
            if (fragment.productID != "") {
                if (AppSession.isSessionExpired()) {
                    // An expired session only triggers the token refresh, so the product fetch is
                    // not started on this path.
                    fragment.viewModel.refreshTokenWithDefaults()
                }
                else {
                    // In the launched coroutine, fetchProductDetail runs before createBasket, and
                    // createBasket is passed quantity 0.
                    CoroutineLauncher.launch(fragment) {
                        fragment.viewModel.fetchProductDetail(
                            fragment.productID,
                            false,
                            colorFilter = fragment.fromCategoryId
                        )
                        fragment.viewModel.createBasket(fragment.productID, 0)
                    }
                }
            }
        }
        else {
            fragment.hideLoader()
            // No toast appears when the fragment has no context.
            fragment.context?.let {
                GlobalFunctions.showToastSafely(
                    it,
                    fragment.getString(R.string.internet_connection_issue)
                )
            }
        }
    }
}
