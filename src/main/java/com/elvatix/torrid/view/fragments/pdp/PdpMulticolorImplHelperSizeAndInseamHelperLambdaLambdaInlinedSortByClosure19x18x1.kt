/*
 * Comparator that sorts size entries into the order in which the product lists its size values.
 */
package com.elvatix.torrid.view.fragments.pdp

import com.elvatix.torrid.model.ProductSizeInseamModel

// Orders entries by the position of their layout type among the product's "size" values.
class PdpMulticolorImplHelperSizeAndInseamHelperLambdaLambdaInlinedSortByClosure19x18x1<T>(
    private val fragment: ProductDetailFragment
) : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        // Finds the attribute named size in any letter case, then the position of the value
        // matching o1's layoutType, ignoring case.
        val index1 = fragment.viewModel.baseProductData?.variationAttributes?.firstOrNull {
            it.name.toString().lowercase() == "size"
        }?.values?.indexOfFirst {
            it.value?.lowercase() == (o1 as ProductSizeInseamModel).layoutType.lowercase()
        }
        val index2 = fragment.viewModel.baseProductData?.variationAttributes?.firstOrNull {
            it.name.toString().lowercase() == "size"
        }?.values?.indexOfFirst {
            it.value?.lowercase() == (o2 as ProductSizeInseamModel).layoutType.lowercase()
        }
        // Missing product data yields null and an unmatched value yields -1, both sorting before
        // real positions; with sizes [S, M, L], "l" gets 2 and "s" gets 0, so "s" comes first.
        return compareValues(index1, index2)
    }
}
