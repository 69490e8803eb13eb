/*
 * Suspend block that asks the fragment's view model to reload product detail for the current
 * product, passing colorName as the changed swatch and the fragment's fromCategoryId as color
 * filter.
 */
package com.elvatix.torrid.view.fragments.pdp

import kotlinx.coroutines.CoroutineScope

internal class PdpMulticolorImplHelperPriceDescriptionApiClosure1x2(
    private val fragment: ProductDetailFragment,
    private val colorName: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.fetchProductDetail(
            productNo = fragment.productID,
            hasNgaHeaders = true,
            changedColorSwatch = colorName,
            colorFilter = fragment.fromCategoryId
        )
    }
}
