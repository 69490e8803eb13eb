/*
 * Coroutine body that adds the captured item to the cart like the body that passes false. Here it
 * passes true as the third argument and null in place of the shared pair value.
 */
package com.elvatix.torrid.view.fragments

import com.elvatix.torrid.model.ProductItemsAddItem
import kotlinx.coroutines.CoroutineScope

class InsiderCheckoutFragmentPatchDonationStsOnClosure2x1(
    private val item: ProductItemsAddItem,
    private val insiderFragment: InsiderCheckoutFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val quantity = item.quantity?.toInt()
        val itemId = item.itemId
        // The add is skipped when the item id or the quantity is null.
        if (itemId != null) {
            quantity?.let {
                insiderFragment.viewModel.addItemToCart(
                    item.productId,
                    it,
                    true,
                    itemId, null
                )
            }
        }
    }
}
