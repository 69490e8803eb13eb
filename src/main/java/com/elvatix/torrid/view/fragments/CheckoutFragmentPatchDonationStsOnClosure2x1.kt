/*
 * Suspend lambda that calls addItemToCart as a quantity update, passing null where the
 * new-addition variant passes the isCartAllBopisOrSts value; it does nothing when quantity or
 * itemId is null.
 */
package com.elvatix.torrid.view.fragments

import com.elvatix.torrid.model.ProductItemsAddItem
import kotlinx.coroutines.CoroutineScope

internal class CheckoutFragmentPatchDonationStsOnClosure2x1(
    private val item: ProductItemsAddItem,
    private val fragment: CheckoutFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        item.quantity?.toInt()?.let {
           item.itemId?.let { itemId ->
                fragment.viewModel.addItemToCart(
                    item.productId, it,
                    isQuantityUpdate = true, itemId, null
                )
            }
        }
    }
}
