/*
 * Suspend lambda that calls addItemToCart as a new addition, not a quantity update, passing the
 * first element of BaseFragment.isCartAllBopisOrSts cast to a nullable String.
 */
package com.elvatix.torrid.view.fragments

import com.elvatix.torrid.model.ProductItemsAddItem
import kotlinx.coroutines.CoroutineScope

internal class CheckoutFragmentPatchDonationStsOnClosure1x1(
    private val item: ProductItemsAddItem,
    private val fragment: CheckoutFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The call is skipped when quantity or itemId is null.
        item.quantity?.toInt()?.let {
            item.itemId?.let { itemId ->
                fragment.viewModel.addItemToCart(
                    item.productId, it,
                    isQuantityUpdate = false, itemId,
                    BaseFragment.isCartAllBopisOrSts.first as String?
                )
            }
        }
    }
}
