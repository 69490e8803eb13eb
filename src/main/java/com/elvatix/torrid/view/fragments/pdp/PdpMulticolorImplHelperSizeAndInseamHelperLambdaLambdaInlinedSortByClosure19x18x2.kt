/*
 * Comparator that sorts entries by where their layoutType appears among the values of the
 * attribute named by dropdown.
 */
package com.elvatix.torrid.view.fragments.pdp

import com.elvatix.torrid.model.ProductSizeInseamModel

// Orders entries by the position of their layout type among the values of the given dropdown attribute.
class PdpMulticolorImplHelperSizeAndInseamHelperLambdaLambdaInlinedSortByClosure19x18x2<T>(
    private val fragment: ProductDetailFragment,
    private val dropdown: String
) : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        // The attribute name is lowercased before it is compared, so dropdown must already be
        // lower case or no attribute matches and every index is null.
        val index1 = fragment.viewModel.baseProductData?.variationAttributes?.firstOrNull {
            it.name.toString().lowercase() == dropdown
        }?.values?.indexOfFirst {
            it.value?.lowercase() == (o1 as ProductSizeInseamModel).layoutType.lowercase()
        }
        val index2 = fragment.viewModel.baseProductData?.variationAttributes?.firstOrNull {
            it.name.toString().lowercase() == dropdown
        }?.values?.indexOfFirst {
            it.value?.lowercase() == (o2 as ProductSizeInseamModel).layoutType.lowercase()
        }
        // Null sorts before -1, which sorts before found positions; with values [Short, Regular],
        // "regular" gets 1 and "short" gets 0, so "short" comes first.
        return compareValues(index1, index2)
    }
}
