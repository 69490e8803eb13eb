/*
 * Coroutine body that adds the captured item to the cart through the view model. It passes false
 * as the third argument and the first value of the shared BaseFragment pair as the last argument.
 */
package com.elvatix.torrid.view.fragments

import com.elvatix.torrid.model.ProductItemsAddItem
import kotlinx.coroutines.CoroutineScope

class InsiderCheckoutFragmentPatchDonationStsOnClosure1x1(
    private val item: ProductItemsAddItem,
    private val insiderFragment: InsiderCheckoutFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val quantity = item.quantity?.toInt()
        val itemId = item.itemId
        // Nothing is added when the item id is null or the quantity is null.
        if (itemId != null) {
            quantity?.let {
                insiderFragment.viewModel.addItemToCart(
                    item.productId,
                    it,
                    false,
                    itemId, BaseFragment.isCartAllBopisOrSts.first as String?
                )
            }
        }
    }
}
