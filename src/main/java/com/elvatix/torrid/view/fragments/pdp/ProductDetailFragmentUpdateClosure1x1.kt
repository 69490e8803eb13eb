/*
 * Handles an emitted customer wishlist by hiding the loader, then storing the wishlist on the host
 * activity. The wishlist is stored only when that activity is a BaseActivity.
 */
package com.elvatix.torrid.view.fragments.pdp

import com.elvatix.torrid.model.GetCustomerWishlistResponse
import com.elvatix.torrid.view.activities.BaseActivity
import kotlinx.coroutines.flow.FlowCollector

class ProductDetailFragmentUpdateClosure1x1(
    private val fragment: ProductDetailFragment
) : FlowCollector<GetCustomerWishlistResponse> {

    override suspend fun emit(value: GetCustomerWishlistResponse) {
        fragment.hideLoader()
        (fragment.requireActivity() as? BaseActivity)?.wishlist = value
    }
}
